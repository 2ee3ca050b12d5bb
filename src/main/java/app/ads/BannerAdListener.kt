package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import logging.debug.DebugLog

/**
 * BannerAdListener class is a listener class that extends [AdListener] to handle the loading of a banner ad.
 *
 * @property config BannerConfig object that contains the necessary configuration for the banner ad.
 * @property adView AdView object that represents the banner ad view.
 * @constructor Creates a new instance of the BannerAdListener class.
 */
class BannerAdListener(private val config: BannerConfig, private val adView: AdView) :
    AdListener() {

    /**
     * Overriding the onAdLoaded() method in the AdListener class to display the banner ad view after it has loaded.
     */
    override fun onAdLoaded() {
        super.onAdLoaded()
        // The ad view is added only once the ad has loaded, so a failed load leaves the container
        // untouched. A null container means nothing is shown.
        config.container?.addView(adView)
        DebugLog.log("check ads banner onAdLoaded: ")
    }
}
