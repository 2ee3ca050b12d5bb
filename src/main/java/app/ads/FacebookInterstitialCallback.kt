/*
 * Passes Facebook Audience Network interstitial events to a VideoInterstitialManager. Only
 * dismissal takes an action: it opens the manager's video.
 */
package app.ads

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener

class FacebookInterstitialCallback(private val manager: VideoInterstitialManager) :
    InterstitialAdListener {
    override fun onInterstitialDisplayed(ad: Ad) {
        manager.previousIdKey
    }

    /**
     * The video opens when the ad is dismissed, so it plays after the ad. That is also where the
     * manager reduces the session count.
     */
    override fun onInterstitialDismissed(ad: Ad) {
        manager.openVideo()
    }

    override fun onError(ad: Ad, adError: AdError) {
        manager.previousIdKey
        adError.errorMessage
    }

    override fun onAdLoaded(ad: Ad) {
        manager.previousIdKey
    }

    override fun onAdClicked(ad: Ad) {

    }

    override fun onLoggingImpression(ad: Ad) {

    }

}
