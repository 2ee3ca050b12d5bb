/*
 * Requests a rewarded interstitial ad through the Google Mobile Ads SDK and switches four
 * caller-supplied views around that request. loadAd starts the asynchronous load, installs a
 * reward listener, and then at once hides the watch-ad card and shows the unlock icon and premium
 * card. The watch-ad card becomes visible again only when the load callback reports success. The
 * loaded ad and the earned reward item are left in public fields.
 */
package app.ads

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import android.preference.PreferenceManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import timber.log.Timber

class RewardedAdController(
    private val mContext: Context,
    private val cvWatchAd: CardView,
    private val unlockView: ImageView,
    private val goPremium: CardView,
    private val imgPlayVideo: View
) {
    @JvmField var rewardedAd: RewardedInterstitialAd? = null
    @JvmField var rewardListener: OnUserEarnedRewardListener? = null
    var rewardItem: RewardItem? = null
    @JvmField var pendingText: String? = null
    private val applyRewardWithFan: Boolean
    @JvmField val bomReward: Boolean

    init {
        // This opens the same file that PreferenceManager.getDefaultSharedPreferences would, and
        // both flags read as false when they were never stored.
        val prefs = mContext.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(mContext),
            Context.MODE_PRIVATE
        )
        applyRewardWithFan = prefs.getBoolean("apply_reward_with_fan", false)
        bomReward = prefs.getBoolean("bom_reward", false)
    }

    val context get() = mContext

    fun loadAd() {
        val appID = "ca-app-pub-0000000000000000/0000000000"
        val adRequest = AdRequest.Builder().build()
        RewardedInterstitialAd.load(
            mContext,
            appID,
            adRequest,
            object : RewardedHolder(this) {
                override fun onAdLoaded(rewardedInterstitialAd: RewardedInterstitialAd) {
                    super.onAdLoaded(rewardedInterstitialAd)
                    // The qualifier is needed because a bare this here is the load callback
                    // object, which is also the object passed to RewardedFullScreenCallback below.
                    this@RewardedAdController.rewardedAd = rewardedInterstitialAd
                    cvWatchAd.visibility = View.VISIBLE
                    this@RewardedAdController.rewardedAd?.fullScreenContentCallback =
                        RewardedFullScreenCallback(this)
                    Timber.d("check rewarded ads onAdLoaded: isBom $bomReward")
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    Timber.d("check rewarded ads onAdFailedToLoad: isBom$bomReward")
                }
            })
        // Each loadAd call replaces this listener, which only records the earned item in
        // rewardItem and logs its type and amount.
        rewardListener = OnUserEarnedRewardListener { rewardItem ->
            this.rewardItem = rewardItem
            Timber.d(
                ("check rewarded ads onUserEarnedReward type: "
                        + rewardItem.type) + " amount " + rewardItem.amount
            )
        }
        Timber.d("check reward ads lockPremiumAccess: ")
        // These run right after the load is requested, before onAdLoaded can fire, so the card
        // stays hidden until an ad is ready, or for good if loading fails.
        cvWatchAd.visibility = View.GONE
        unlockView.visibility = View.VISIBLE
        goPremium.visibility = View.VISIBLE
        imgPlayVideo.visibility = View.GONE
    }

}
