package app.ads

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import logging.debug.DebugLog

/**
 * This class is responsible for loading and showing interstitial ads.
 * @param context The Android context.
 */
class InterstitialLoader(val context: Context) {

    /**
     * This is null until a load succeeds and is set back to null when a load fails, so show() does
     * nothing without a loaded ad.
     */
    var interstitialAd: InterstitialAd? = null

    /**
     * Loads an interstitial ad.
     * @param adUnitId The ad unit ID to use when loading the interstitial ad.
     */
    fun load(adUnitId: String) {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(
            context, adUnitId, adRequest,
            object : InterstitialAdLoadCallback() {

                /**
                 * Called when the interstitial ad fails to load.
                 * @param interstitialAd The error describing why the ad failed to load.
                 */
                override fun onAdFailedToLoad(interstitialAd: LoadAdError) {
                    super.onAdFailedToLoad(interstitialAd)
                    DebugLog.log("check ads interstitial onAdFailedToLoad: ${interstitialAd.responseInfo}")
                    // The outer class is named here because the parameter of this method has the
                    // same name as the field.
                    this@InterstitialLoader.interstitialAd = null
                }

                /**
                 * Called when the interstitial ad is loaded successfully.
                 * @param ad The loaded ad.
                 */
                override fun onAdLoaded(ad: InterstitialAd) {
                    super.onAdLoaded(ad)
                    interstitialAd = ad
                    DebugLog.log("check ads interstitial onAdLoaded: ${ad.responseInfo}")
                    // Each newly loaded ad gets this callback, so displaying it resets the session
                    // counter.
                    interstitialAd?.fullScreenContentCallback =
                        InterstitialFullScreenCallback(this@InterstitialLoader)
                }
            })
    }

    /**
     * Shows the interstitial ad if one is loaded.
     * @param activity The Activity from which the ad should be displayed.
     */
    fun show(activity: Activity) {
        interstitialAd?.let {
            // The counter is logged right after show() returns, which may be before the display
            // callback has reset it.
            it.show(activity)
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            DebugLog.log("check ads interstitial bom show: ${preferences.getInt("session", 0)}")
        }
    }

}
