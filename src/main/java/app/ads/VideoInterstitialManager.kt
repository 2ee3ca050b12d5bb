/*
 * Ties an interstitial to opening a video in YoutubePlayActivity. The interstitial_config
 * preference is read once, at construction. A value of 1, or no value, selects AdMob; any other
 * value selects Facebook Audience Network. loadInterstitial starts the chosen load, and the
 * callbacks store the result here. When either network's ad is dismissed, its callback calls
 * openVideo.
 */
package app.ads

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import app.auth.AppUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.ixnenix.specializedenglishgrammar.ui.youtubePlay.YoutubePlayActivity

class VideoInterstitialManager(private val context: Context, videoLink: String) {

    var videoLink: String = "videoLink"
    val previousIdKey: String = "previd"

    var adMobInterstitial: InterstitialAd? = null
    var facebookInterstitial: com.facebook.ads.InterstitialAd? = null

    val interstitialConfigEnabled: Boolean


    init {
        this.videoLink = videoLink
        interstitialConfigEnabled = PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("interstitial_config", 1) == 1

    }

    fun loadInterstitial(interstitialId: String) {
        PreferenceManager.getDefaultSharedPreferences(context)
            .getInt("interstitial_config", 1)


        // On the AdMob path the result arrives later through InterstitialLoadCallback, which sets
        // or clears adMobInterstitial.
        if (interstitialConfigEnabled) {
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(
                context,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                InterstitialLoadCallback(this)
            )
        } else {
            // A new Facebook ad is built in three cases: none exists, the last one was
            // invalidated, or it has not finished loading. An ad that is loaded and still valid is
            // kept as it is.
            val interstitialAdListener = FacebookInterstitialCallback(this)
            // Only create and load a new ad when there is no valid, loaded one
            if (facebookInterstitial == null || facebookInterstitial?.isAdInvalidated == true || !facebookInterstitial?.isAdLoaded!!) {
                // Create a new instance of InterstitialAd and load it
                facebookInterstitial =
                    com.facebook.ads.InterstitialAd(
                        context,
                        interstitialId
                    )
                // The listener is bound through the load config, so FacebookInterstitialCallback
                // receives this ad's events.
                val loadAdConfig = facebookInterstitial?.buildLoadAdConfig()
                    ?.withAdListener(interstitialAdListener)
                    ?.build()
                facebookInterstitial?.loadAd(loadAdConfig)

            }


        }


    }


    /**
     * Each call reduces the session count once and starts a new YoutubePlayActivity. The stored
     * link is passed under the videolink extra.
     */
    fun openVideo() {
        AppUtils.reduceSessionCount(context)
        val intent = Intent(context, YoutubePlayActivity::class.java)
        intent.putExtra("videolink", videoLink)
        context.startActivity(intent)


    }


}
