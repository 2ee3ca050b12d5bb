package app.ads

import android.content.Context
import app.prefs.PrefsStore

class AdCounter(mContext: Context) {
    private val preferenceHelper: PrefsStore = PrefsStore(mContext)
    private var count = 0
    private val isPremium: Boolean = preferenceHelper.interstitialConfig == 1

    init {
        if (!preferenceHelper.isSubscribed) {
            count = preferenceHelper.session
        }
    }

    /**
     * For non-subscribers, keeps the stored session count within 1..16: 5 becomes 6, 16 stays 16,
     * 20 wraps to 1. Subscribers leave it untouched.
     */
    fun advanceCount() {
        if (!preferenceHelper.isSubscribed) {
            count = preferenceHelper.session
            if (count > 16) {
                count = 0
            }
            if (count < 16) {
                count++
            }
            preferenceHelper.setSession(count)
        }
    }

    /** The stored session count; 0 for subscribers, who are not counted. */
    fun currentCount() = if (preferenceHelper.isSubscribed) 0 else preferenceHelper.session

    /** Starts the count again, as after an ad has been shown. */
    fun reset() {
        count = 0
        preferenceHelper.setSession(0)
    }
}
