/*
 * Receives the result of an AdMob interstitial load for a VideoInterstitialManager. It stores the
 * loaded ad on the manager, or clears it when the load fails.
 */
package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(val manager: VideoInterstitialManager) :
    InterstitialAdLoadCallback() {



    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        manager.adMobInterstitial = ad
        // Attaching the dismiss callback here means that closing this ad opens the manager's
        // video.
        ad.fullScreenContentCallback = InterstitialDismissCallback(this)
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        super.onAdFailedToLoad(adError)
        manager.previousIdKey
        manager.adMobInterstitial = null
    }

}
