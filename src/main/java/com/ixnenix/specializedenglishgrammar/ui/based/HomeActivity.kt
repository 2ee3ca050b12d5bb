/*
 * Sets up the data-bound layout and view model, then wires three sources. The latest stored
 * purchase is watched, and the notifier is told whenever its resolved state differs from the saved
 * pop-up status. Two toolbar clicks arrive as events from the view model, and the third is bound
 * directly. Each bottom-navigation selection builds a new page and swaps it into container2.
 */
package com.ixnenix.specializedenglishgrammar.ui.based

import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.auth.EventObserver
import app.billing.PurchaseNotifier
import app.billing.SubscriptionPurchaseHandler
import app.billing.resolveState
import app.home.HomeBase
import app.ui.home.binding.BasedBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenix.specializedenglishgrammar.DonationActivity
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.SettingsActivity
import com.ixnenix.specializedenglishgrammar.ui.exerciseList.ExerciseFragment
import com.ixnenix.specializedenglishgrammar.ui.home.HomeFragments
import com.ixnenix.specializedenglishgrammar.ui.navigation_content.LessonParentFragment
import com.ixnenix.specializedenglishgrammar.ui.navigation_content.LibraryFragment
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity
import com.ixnenix.specializedenglishgrammar.ui.report.ReportFragment

/**
 * The host: toolbar with its icons, the five pages of the bottom navigation in container2, and
 * the banner for users who are not subscribed.
 */
class HomeActivity : HomeBase() {

    /**
     * Must be assigned before onCreate reaches its purchase setup, because reading an unassigned
     * lateinit property throws.
     */
    lateinit var purchaseNotifier: PurchaseNotifier
    lateinit var subscriptionHelper: SubscriptionPurchaseHandler
    private val viewModel: BasedViewModel by viewModels()

    override fun getAdUnitId(): String? = "YOUR_ADMOB_AD_UNIT_ID"

    override fun getAdContainer(): RelativeLayout? = findViewById(R.id.newhome_ad_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: BasedBinding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        // Without a lifecycle owner the binding does not observe LiveData such as buyLive, so the
        // buy icon would not follow it.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        // The notifier gets its context and scope before the purchase observer below can call it.
        purchaseNotifier.context = this
        purchaseNotifier.scope = lifecycleScope
        // The stored subscription's state is told once per state change.
        purchaseNotifier.purchaseDao.getLatestPurchase().observe(this) { purchase ->
            if (purchase != null) {
                val state = resolveState(purchase)
                // The code compared is the state's ordinal plus one, so the first state gives 1
                // and no state gives 0.
                if (preferenceHelper.purchasePopUpStatus != state.ordinal + 1) {
                    purchaseNotifier.purchaseModel = purchase
                    purchaseNotifier.notifyPurchaseStatus(state, state.ordinal + 1)
                }
            }
        }

        viewModel.firstIconClick.observe(this, EventObserver { startActivity(Intent(this, SettingsActivity::class.java)) })
        viewModel.secondIconClick.observe(this, EventObserver { startActivity(Intent(this, DonationActivity::class.java)) })
        binding.ivThird.setOnClickListener { startActivity(Intent(this, PremiumProductActivity::class.java)) }

        val navigation = findViewById<BottomNavigationView>(R.id.home_navigation)
        navigation.setOnNavigationItemSelectedListener { item ->
            show(
                when (item.itemId) {
                    R.id.lessons -> LessonParentFragment()
                    R.id.exercise -> ExerciseFragment()
                    R.id.library -> LibraryFragment()
                    R.id.report -> ReportFragment()
                    else -> HomeFragments()
                }
            )
            // Returning true marks the tapped item as selected.
            true
        }
        // A recreated activity gets its page back from the fragment manager, and replacing it here
        // would discard that page.
        if (savedInstanceState == null) show(HomeFragments())
    }

    private fun show(page: Fragment) {
        // The transaction is not added to the back stack, so Back leaves the activity instead of
        // returning to the previous tab.
        supportFragmentManager.beginTransaction().replace(R.id.container2, page).commit()
    }
}
