/*
 * Supplies fallback handlers for inline ad collapse, expand, auto-refresh pause and resume events.
 * Each takes a nullable listener, so callers may pass null without a check.
 */
package app.ads.mopub

import com.mopub.mobileads.AdLifecycleListener

// Default implementations are no-ops
object InlineAdDefaults {

    fun onAdCollapsed(listener: AdLifecycleListener.InlineInteractionListener?) {
    }

    fun onAdExpanded(listener: AdLifecycleListener.InlineInteractionListener?) {
    }

    fun onAdPauseAutoRefresh(listener: AdLifecycleListener.InlineInteractionListener?) {
    }

    fun onAdResumeAutoRefresh(listener: AdLifecycleListener.InlineInteractionListener?) {
    }
}
