/*
 * Implements MoPubAd behaviour as static helpers that work through the ad's adViewController,
 * which may be null. When there is no controller, getters fall back to 0, null, false or an empty
 * map, and setters and actions do nothing. The lifecycle event methods pass the ad itself as the
 * listener to the inline or fullscreen default handlers. Content view changes are posted to the
 * controller's handler rather than applied on the calling thread. loadAd stores the requested size
 * before asking the controller to load.
 */
package app.ads.mopub

import android.location.Location
import android.view.View
import com.mopub.common.MoPub
import com.mopub.common.MoPubReward
import com.mopub.mobileads.AdViewController
import com.mopub.mobileads.MoPubAd
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView
import java.util.TreeMap

object MoPubAdDefaults {

    // View size delegate methods
    fun getAdHeight(ad: MoPubAd): Int {
        // Stays 0 when the ad has no controller; getAdWidth works the same way.
        var adHeight = 0
        ad.adViewController?.let { adHeight = it.adHeight}
        return adHeight
    }

    fun getAdWidth(ad: MoPubAd): Int {
        var adWidth = 0
        ad.adViewController?.let { adWidth = it.adWidth}
        return adWidth
    }

    fun getAdUnitId(ad: MoPubAd): String? {
        return ad.adViewController?.adUnitId
    }

    fun getKeywords(ad: MoPubAd): String? {
        return ad.adViewController?.keywords
    }

    fun getUserDataKeywords(ad: MoPubAd): String? {
        var userDataKeywords: String? = null
        // Returns null whenever MoPub disallows personal information collection, even if keywords
        // were set on the controller.
        if (MoPub.canCollectPersonalInformation()) {
            ad.adViewController?.let { userDataKeywords = it.userDataKeywords}
        }
        return userDataKeywords
    }

    fun getLocation(ad: MoPubAd): Location? {
        return ad.adViewController?.location
    }

    fun getLocalExtras(ad: MoPubAd): MutableMap<String, Any> {
        // Fills a fresh TreeMap, so callers get keys in sorted order, and adding or removing
        // entries in the result leaves the controller's map unchanged.
        val output: MutableMap<String, Any> = TreeMap()
        ad.adViewController?.let { impl ->
            impl.localExtras?.let { incoming ->
                output.putAll(TreeMap<String,Any>(incoming))
            }
        }
        return output
    }

    fun setAdContentView(ad: MoPubAd, view: View) {
        ad.adViewController?.let { impl ->
            (impl.moPubAd as? MoPubView)?.let { mpView ->
                val viewRunnable = ContentViewRunnable(impl, mpView, view)
                // Runs later on the handler's thread, not inside this call, so the view is not yet
                // in place when this method returns.
                impl.handler.post(viewRunnable)
            }
        }
    }

    fun setAdUnitId(ad: MoPubAd, adUnitId: String) {
        ad.adViewController?.setAdUnitId(adUnitId)
    }

    fun setKeywords(ad: MoPubAd, keywords: String?) {
        ad.adViewController?.setKeywords(keywords)
    }

    fun setUserDataKeywords(ad: MoPubAd, userDataKeywords: String?) {
        ad.adViewController?.setUserDataKeywords(userDataKeywords)
    }

    fun setLocalExtras(ad: MoPubAd, localExtras: Map<String, Any>) {
        // Stores a sorted copy, so later changes to the caller's map are not seen by the
        // controller.
        ad.adViewController?.localExtras = TreeMap<String,Any>(localExtras)
    }

    /**
     * The ad is handed over as the listener, so these event methods forward it to the shared no-op
     * defaults.
     */
    fun onAdPauseAutoRefresh(ad: MoPubAd?) {
        InlineAdDefaults.onAdPauseAutoRefresh(ad)
    }

    fun onAdResumeAutoRefresh(ad: MoPubAd?) {
        InlineAdDefaults.onAdResumeAutoRefresh(ad)
    }

    fun onAdExpanded(ad: MoPubAd?) {
        InlineAdDefaults.onAdExpanded(ad)
    }

    fun onAdCollapsed(ad: MoPubAd?) {
        InlineAdDefaults.onAdCollapsed(ad)
    }

    fun onAdComplete(ad: MoPubAd?, reward: MoPubReward?) {
        FullscreenAdDefaults.onAdComplete(ad, reward)
    }

    fun onAdDismissed(ad: MoPubAd?) {
        FullscreenAdDefaults.onAdDismissed(ad)
    }

    fun loadAd(ad: MoPubAd) {
        ad.adViewController?.let {
            // The size is stored first so that the following load request uses it.
            it.requestedAdSize = ad.resolveAdSize()
            it.loadAd()
        }
    }

    /**
     * Returns false when there is no controller; otherwise returns whatever the controller's
     * loadFailUrl returns.
     */
    fun loadFailUrl(ad: MoPubAd, errorCode: MoPubErrorCode): Boolean {
        val adViewController: AdViewController? = ad.adViewController
        if (adViewController != null) {
            return adViewController.loadFailUrl(errorCode)
        }
        return false
    }

    fun pauseAutoRefresh(ad: MoPubAd) {
        ad.adViewController?.setAutoRefreshStatus(false)
    }

    fun resumeAutoRefresh(ad: MoPubAd) {
        ad.adViewController?.resumeRefresh()
    }
}
