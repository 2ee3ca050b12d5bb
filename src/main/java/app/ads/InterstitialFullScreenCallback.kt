package app.ads

import androidx.preference.PreferenceManager
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import logging.debug.DebugLog

/**
 * Callback to be called when an interstitial ad is displayed or dismissed.
 *
 * @param loader The interstitial ad loader whose context is used for the preferences.
 */
class InterstitialFullScreenCallback(private val loader: InterstitialLoader) :
    FullScreenContentCallback() {

    /**
     * Called when the interstitial ad is dismissed.
     */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
    }

    /**
     * Called when the interstitial ad fails to be displayed.
     *
     * @param adError The error that occurred while trying to display the ad.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
        super.onAdFailedToShowFullScreenContent(adError)
        DebugLog.log("check ads interstitial onAdFailedToShowFullScreenContent: ${adError?.message} ${adError?.code}")
    }

    /**
     * Called when the interstitial ad is displayed.
     */
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        val preferences = PreferenceManager.getDefaultSharedPreferences(
            loader.context
        )
        // Showing an interstitial resets the shared "session" counter to zero. apply() writes to
        // disk later, but the in-memory preferences already hold the new value.
        preferences.edit().putInt("session", 0).apply()
        // This reads the counter back through the same default preferences, so it logs 0 after the
        // reset above.
        DebugLog.log(
            "check ads interstitial onInterstitialDisplayed: ${
                PreferenceManager.getDefaultSharedPreferences(
                    loader.context
                ).getInt("session", 0)
            }"
        )
    }
}
