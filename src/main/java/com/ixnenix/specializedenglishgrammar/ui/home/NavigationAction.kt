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
    private val ACTION_NUMBER: Int,
    private val fv: HomeFragments,
) : (Unit) -> Unit {
    /**
     * Implementing (Unit) -> Unit lets an instance be passed to EventObserver as its handler. The
     * Unit payload is ignored.
     */
    override fun invoke(p1: Unit) {
        // Codes 0 to 3 come from HomeFragments.bindData, and any other value throws.
        when (ACTION_NUMBER) {
            // The tab switch happens only when the host is HomeActivity. Otherwise it is skipped,
            // but logging and counting still run.
            0 -> {
                (fv.activity as? HomeActivity)
                    ?.findViewById<BottomNavigationView>(R.id.home_navigation)
                    ?.selectedItemId = R.id.lessons
                AppUtils.logViewItem(
                    fv.activity,
                    "LearnNow",
                    "click"
                )
                // Every branch advances the counter, so fv.sessionState must already be
                // initialised.
                fv.sessionState.advanceCount()
            }
            1 -> {
                Intent(fv.activity, Idiom::class.java).also {
                    AppUtils.logViewItem(
                        fv.activity,
                        "Idiom home",
                        "click"
                    )
                    fv.startActivity(it)
                }
                fv.sessionState.advanceCount()
            }
            2 -> {
                (fv.activity as? HomeActivity)
                    ?.findViewById<BottomNavigationView>(R.id.home_navigation)
                    ?.selectedItemId = R.id.library
                AppUtils.logViewItem(
                    fv.activity,
                    "home seemorefav",
                    "click"
                )
                fv.sessionState.advanceCount()
            }
            3 -> {
                fv.startActivity(Intent(fv.activity, PremiumProductActivity::class.java))
                fv.sessionState.advanceCount()
            }
            else -> {
                throw NullPointerException()
            }
        }
    }
}
