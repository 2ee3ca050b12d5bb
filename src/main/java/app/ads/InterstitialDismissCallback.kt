package app.ads

import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Class that handles events when an interstitial ad is dismissed.
 * @param loadCallback The [InterstitialLoadCallback] object associated with this callback.
 */
class InterstitialDismissCallback(private val loadCallback: InterstitialLoadCallback) :
    FullScreenContentCallback() {

    /**
     * Called when the ad is dismissed from the screen.
     * Invokes the [VideoInterstitialManager.openVideo] method of the [VideoInterstitialManager] object.
     */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // The video starts from this callback, so it opens only after the interstitial has been
        // closed.
        loadCallback.manager.openVideo()
    }

}
