/*
 * Gives fullscreen ad completion and dismissal events a shared fallback, taking a nullable
 * listener and reward and doing nothing with either.
 */
package app.ads.mopub

import com.mopub.common.MoPubReward
import com.mopub.mobileads.AdLifecycleListener

// Default implementations are no-ops
object FullscreenAdDefaults {

    fun onAdComplete(listener: AdLifecycleListener.FullscreenInteractionListener?, moPubReward: MoPubReward?) {
    }

    fun onAdDismissed(listener: AdLifecycleListener.FullscreenInteractionListener?) {
    }
}
