/*
 * Base activity that applies a night-mode theme and, for users who are not subscribed, requests an
 * adaptive anchored banner ad when a layout resource is set. Subclasses opt in by overriding
 * getAdUnitId and getAdContainer. The base versions return null, which skips the ad entirely.
 * Everything happens inside setContentView(Int), so the preferences store only exists from that
 * call on. The MoPub banner callbacks only log.
 */
package app.auth

import android.app.Activity
import android.os.Build
import android.text.Layout
import android.util.DisplayMetrics
import android.view.Display
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.ixnenix.specializedenglishgrammar.R
import app.ads.BannerAdListener
import app.ads.BannerConfig
import app.prefs.PrefsStore
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

abstract class BaseBannerActivity : AppCompatActivity(), MoPubView.BannerAdListener {

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * This is assigned only in setContentView(Int), so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceHelper: PrefsStore

    override fun onBannerLoaded(banner: MoPubView) {
        timber.log.Timber.d("check onBannerLoaded: ${banner.testing}")
    }

    override fun onBannerFailed(banner: MoPubView?, errorCode: MoPubErrorCode?) {
        timber.log.Timber.d("check onBannerFailed: ${errorCode?.name} 0")
        getFallbackAdUnitId()
    }

    override fun onBannerClicked(banner: MoPubView?) {
        timber.log.Timber.d("check onBannerClicked: ")
    }

    override fun onBannerExpanded(banner: MoPubView?) {
        timber.log.Timber.d("check onBannerExpanded: ")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onBannerCollapsed(banner: MoPubView?) {
        timber.log.Timber.d("check onBannerCollapsed: ")
    }

    open fun getAdUnitId(): String? {
        return null
    }

    open fun getFallbackAdUnitId(): String? {
        return null
    }

    open fun getAdContainer(): RelativeLayout? {
        return null
    }

    fun setJustified(textView: TextView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textView.justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }

    /**
     * Modes other than YES and NO leave the theme declared for the activity unchanged.
     */
    fun applyTheme() {
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> {
                setTheme(R.style.Dark_Theme_AnnashemeApp)
            }
            AppCompatDelegate.MODE_NIGHT_NO -> {
                setTheme(R.style.Base_Theme_AnnashemeApp_NoActionBar)
            }
        }
    }

    /**
     * The theme is set before the layout is inflated so that the inflated views pick up its
     * attributes. Setting it after inflation would not restyle views that already exist.
     */
    override fun setContentView(view: Int) {
        applyTheme()
        delegate.setContentView(view)
        preferenceHelper = PrefsStore(this)

        // All three conditions must hold. A subscriber, or a subclass that supplies no unit id or
        // no container, gets no ad request.
        if (!preferenceHelper.isSubscribed
            && getAdUnitId() != null
            && getAdContainer() != null
        ) {

            val bannerConfig = BannerConfig(this, getAdUnitId(), getAdContainer())

            val adView = AdView(bannerConfig.context)

            // Determine the screen width in dp to use for the ad width.

            val display: Display = (bannerConfig.context as Activity).windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            val adWidthPixels = outMetrics.widthPixels

            // The width is converted to dp and truncated. For example, 1080 pixels at density 2.75
            // gives 392.7, which becomes 392.
            val adWidth = (adWidthPixels / density).toInt()

            // The adaptive size takes this dp width and picks the banner height for the current
            // orientation.
            adView.setAdSize(
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    bannerConfig.context,
                    adWidth
                )
            )

            adView.adUnitId = bannerConfig.adUnitId
            // The listener receives both the config, built from this activity, the unit id and the
            // container, and the view being loaded.
            adView.adListener = BannerAdListener(bannerConfig, adView)

            val request: AdRequest = AdRequest.Builder().build()

            adView.loadAd(request)

        }

    }


}
