/*
 * Maps a numeric action code to one navigation step started from the home screen. The class is
 * itself a (Unit) -> Unit function, so the fragment can pass it directly to EventObserver. Codes 0
 * and 2 switch the host activity's bottom navigation tab, while codes 1 and 3 start a new
 * activity. Each of those branches logs to analytics, except code 3, and then advances the
 * fragment's session counter.
 */
package com.ixnenix.specializedenglishgrammar.ui.home

import android.content.Intent
import app.auth.AppUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import com.ixnenix.specializedenglishgrammar.ui.idioms.Idiom
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity

// A helper to unify navigation actions
class NavigationAction(
    private val actionNumber: Int,
    private val homeFragments: HomeFragments,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        when (actionNumber) {
            // If the activity is not a HomeActivity, or the navigation view is missing, the safe
            // calls skip the tab change. The logging and the counter update still run.
            0 -> {
                (homeFragments.activity as? HomeActivity)
                    ?.findViewById<BottomNavigationView>(R.id.home_navigation)
                    ?.selectedItemId = R.id.lessons
                AppUtils.logViewItem(
                    homeFragments.activity,
                    "LearnNow",
                    "click"
                )
                // Every branch advances the counter, so homeFragments.sessionState must already be
                // initialised.
                homeFragments.sessionState.advanceCount()
            }
            1 -> {
                // The view event is logged before the Idiom activity is started.
                Intent(homeFragments.activity, Idiom::class.java).also {
                    AppUtils.logViewItem(
                        homeFragments.activity,
                        "Idiom home",
                        "click"
                    )
                    homeFragments.startActivity(it)
                }
                homeFragments.sessionState.advanceCount()
            }
            2 -> {
                (homeFragments.activity as? HomeActivity)
                    ?.findViewById<BottomNavigationView>(R.id.home_navigation)
                    ?.selectedItemId = R.id.library
                AppUtils.logViewItem(
                    homeFragments.activity,
                    "home seemorefav",
                    "click"
                )
                homeFragments.sessionState.advanceCount()
            }
            3 -> {
                // Unlike the other branches, this one logs no analytics event.
                homeFragments.startActivity(Intent(homeFragments.activity, PremiumProductActivity::class.java))
                homeFragments.sessionState.advanceCount()
            }
            else -> {
                // Any code outside 0..3, such as 4, throws here and never reaches the counter.
                throw NullPointerException()
            }
        }
    }
}
