package app.ads

import android.content.Intent
import app.auth.AppUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.ixnenix.specializedenglishgrammar.ui.youtubePlay.YoutubePlayActivity
import logging.debug.DebugLog

/**
 * A callback to handle full-screen content events for rewarded ads.
 * @param holder The [RewardedHolder] that holds the rewarded ad controller.
 */
class RewardedFullScreenCallback(
    private val holder: RewardedHolder
) : FullScreenContentCallback() {

    /**
     * Called when the ad is dismissed from the full-screen content.
     */
    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()

        // The video opens only when a reward with a positive amount was earned. A zero or negative
        // amount loads a new ad instead, and with no reward item nothing happens.
        holder.controller.rewardItem?.let {
            if (it.amount > 0) {
                AppUtils.reduceSessionCount(holder.controller.context)
                val intent =
                    Intent(holder.controller.context, YoutubePlayActivity::class.java)
                intent.putExtra("videolink", holder.controller.pendingText)
                holder.controller.context.startActivity(intent)
            } else {
                holder.controller.loadAd()
            }
        }

        DebugLog.log("check rewarded ads onAdDismissedFullScreenContent: ")

    }

    /**
     * Called when the ad fails to show.
     * @param adError The error that occurred.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)

        // A failed show also loads a new ad, so a later attempt does not reuse the ad that failed.
        holder.controller.loadAd()


        DebugLog.log("check rewarded ads onAdFailedToShowFullScreenContent: ")

    }

    /**
     * Called when the ad is shown in full-screen content.
     */
    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        DebugLog.log("check rewarded ads onAdShowedFullScreenContent: ")
    }
}
