/*
 * Subclasses get their dependencies injected once, when their context first becomes available.
 * This happens by casting the Hilt activity component to PremiumInjector and the activity to
 * PremiumProductActivity, so any other subclass fails that cast. Setting a layout by resource id
 * also starts the banner load into adContainer, right after the layout is inflated. View models
 * requested without an explicit factory come from Hilt's activity factory.
 */
package app.english.grammar.ui.premium

import android.os.Build
import android.text.Layout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.learn.core.ui.premium.PremiumInjector
import app.question.screen.loadBanner
import com.ixnenix.specializedenglishgrammar.ui.premiumProduct.PremiumProductActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of PremiumProductActivity: injection through PremiumInjector, the banner in
 * adContainer for users who are not subscribed, and the price kept in billingKey.
 */
abstract class BaseBillingActivity : AppCompatActivity(), GeneratedComponentManager<Any> {

    /**
     * Built on first use, which here is the first context-available callback calling
     * generatedComponent().
     */
    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * Stops the listener from injecting a second time if the context becomes available again.
     */
    private var injected = false

    /** The last monthly price the store gave. */
    var billingKey: String? = null

    /**
     * A null container skips the banner, because loadBanner returns early on null.
     */
    abstract val adContainer: RelativeLayout?

    abstract fun billingKey(): String

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as PremiumInjector).inject(this as PremiumProductActivity)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this)

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Runs after super.setContentView, so adContainer can resolve views of the layout just
        // inflated; the other setContentView overloads load no banner.
        loadBanner("YOUR_ADMOB_AD_UNIT_ID", adContainer)
    }

    fun setJustified(textView: TextView) {
        // Inter-word justification exists only from API 26 (O); on older devices the text view is
        // left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
