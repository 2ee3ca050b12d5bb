package app.ads

import android.content.Context
import androidx.preference.PreferenceManager
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

/**
 * Listener for Facebook Audience Network Interstitial Ads.
 * @param context The context from which the instance of this class is being created.
 */
class FacebookInterstitialListener(val context: Context) : InterstitialAdListener {

    private val stateKey = "interstitial_state"
    var interstitialAd: InterstitialAd? = null

    /**
     * Called when the interstitial ad is successfully loaded.
     * @param ad The loaded interstitial ad.
     */
    override fun onAdLoaded(ad: Ad?) {
    }

    /**
     * Called when the interstitial ad is displayed; resets the session counter.
     * @param ad The displayed interstitial ad.
     */
    override fun onInterstitialDisplayed(ad: Ad?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Displaying the ad resets the same shared "session" counter that the AdMob interstitial
        // callback resets.
        preferences.edit().putInt("session", 0).apply()
        PreferenceManager.getDefaultSharedPreferences(
            context
        ).getInt("session", 0)
    }

    /**
     * Called when the interstitial ad is dismissed.
     * @param ad The dismissed interstitial ad.
     */
    override fun onInterstitialDismissed(ad: Ad?) {
    }

    /**
     * These callbacks are required by InterstitialAdListener and do nothing here.
     */
    override fun onAdClicked(ad: Ad?) {
    }

    override fun onLoggingImpression(ad: Ad?) {
    }

    override fun onError(ad: Ad?, adError: AdError?) {
    }

}
