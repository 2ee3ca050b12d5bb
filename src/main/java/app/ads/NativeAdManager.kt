/*
 * Reads the native ad settings once, at construction, from the default shared preferences. It
 * exposes one shared NativeAdLoader and the choice of ad network.
 */
package app.ads

import android.content.Context
import androidx.preference.PreferenceManager

class NativeAdManager(private val context: Context) {


    private var nativeLoader: NativeAdLoader = NativeAdLoader(context)

    private val subscribed: Boolean
    private val nativeConfig: Int

    /** Configuration 2 serves native ads from Facebook Audience Network, any other from AdMob. */
    val useFanAds get() = nativeConfig == 2
    val bomNativeAdLoader get() = nativeLoader

    /**
     * These values are fixed at construction, so a later change to the preferences needs a new
     * instance. A missing native_ads_configuration defaults to 1, which selects AdMob.
     */
    init {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        nativeConfig = preferences.getInt("native_ads_configuration", 1)
        subscribed = preferences.getBoolean("SUBSCRIPTION_KEY", false)
    }


}
