package app.ads

import android.app.Activity
import android.content.Context
import app.prefs.PrefsStore
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import logging.debug.DebugLog

/**
 * AdManager class manages ads based on the app settings.
 * @param context The context used to create the settings store and the ad loaders.
 * It reads the interstitial ad config from the settings store.
 * It also checks whether the user is subscribed or not and sets the mopubEnabled variable accordingly.
 */
@Suppress("unused")
class AdManager(context: Context) {
    private val settings = PrefsStore(context)
    /**
     * Interstitials count as enabled only when the stored config is exactly 1.
     */
    private val interstitialEnabled = settings.getInterstitialConfig() == 1
    /**
     * Subscribers get no MoPub interstitials. Both flags are read once at construction, so later
     * preference changes take effect only in a new AdManager.
     */
    private val mopubEnabled = !settings.isSubscribed()

    private val interstitialLoader = InterstitialLoader(context)
    private val facebookListener = FacebookInterstitialListener(context)

    private var mopubInterstitial: MoPubInterstitial? = null


    private val exitKey = "exercise_exit"

    /** Interstitials are on for users who are not subscribed, when the config allows them. */
    val adsEnabled get() = interstitialEnabled && mopubEnabled
    val adCounter = AdCounter(context)
    /** AdMob ("bom") unless the config turns it off, then Facebook Audience Network. */
    val useAdMob get() = settings.preferences.getBoolean("should_bom", true)
    val adMobInterstitial get() = interstitialLoader
    val facebookInterstitial get() = facebookListener


    fun loadMoPubInterstitial(activity: Activity, adUnitId: String) {
        if (mopubEnabled) {
            // Each call replaces any previous MoPubInterstitial with a new one bound to the given
            // activity.
            mopubInterstitial = MoPubInterstitial(activity, adUnitId)
            mopubInterstitial?.interstitialAdListener = MoPubListener()
            mopubInterstitial?.load()
        }

    }


    /**
     * This listener only logs events. It neither shows the ad nor changes any state.
     */
    class MoPubListener : MoPubInterstitial.InterstitialAdListener {
        override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
            DebugLog.log("check onInterstitialLoaded:$interstitial ")
        }

        override fun onInterstitialFailed(
            interstitial: MoPubInterstitial?,
            errorCode: MoPubErrorCode?
        ) {
            DebugLog.log("check onInterstitialFailed: ${errorCode?.name}")

        }

        override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
            DebugLog.log("check onInterstitialShown: ")
        }

        override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
            DebugLog.log("check onInterstitialClicked: ")
        }

        override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
            DebugLog.log("check onInterstitialDismissed: ")
        }

    }


}
