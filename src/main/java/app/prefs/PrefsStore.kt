/*
 * Wraps the app's default SharedPreferences file, opened in private mode, with typed getters and
 * setters for subscription, purchase, session, level and config values. Writes use apply(), so
 * they show in memory at once and reach disk asynchronously. Several members are aliases of the
 * same key, so each name sees the other's writes.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class PrefsStore(context: Context) {
    @JvmField val preferences: SharedPreferences =
        context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0)
    val sharedPreferences: SharedPreferences get() = preferences
    val subscriptionKey: String = "SUBSCRIPTION_KEY"
    val isSubscribed: Boolean
        get() = preferences.getBoolean(subscriptionKey, false)
    /**
     * The property getter already compiles to isSubscribed(), so this function gets a different
     * JVM name to avoid a clash.
     */
    @JvmName("isSubscribedNow") fun isSubscribed(): Boolean = isSubscribed
    /**
     * Same key that WorkScheduler reads to decide whether to prune finished work.
     */
    val newUpdateFlagKey: String = "newAppUpdate2"

    fun setMessageAvailability(value: Boolean){
        preferences.edit().putBoolean("MESSAGE_AVAILABILITY_KEY", value).apply()
    }

    fun getChallengeScore() = preferences.getInt("challenge_score", 0)
    /**
     * The JvmName keeps this getter from clashing with getChallengeScore() above at the JVM level;
     * session and interstitialConfig use the same pattern.
     */
    val challengeScore: Int @JvmName("challengeScore") get() = getChallengeScore()

    fun setSession(value: Int){
        preferences.edit().putInt("session", value).apply()
    }

    fun getSession() = preferences.getInt("session", 0)
    val session: Int @JvmName("session") get() = getSession()

    fun setLevelShown(value: Int){
        preferences.edit().putInt("levelshown", value).apply()
    }

    fun setPurchaseNotificationStatus(value: Int){
        preferences.edit().putInt("purchaseNotificationStatus", value).apply()
    }

    fun setStorePurchaseSku(value: String?){
        preferences.edit().putString("storePurchaseSKU", value).apply()
    }

    fun setStorePurchaseToken(value: String?){
        preferences.edit().putString("storePurchaseToken", value).apply()
    }

    fun savePurchaseToken(value: String?) = setStorePurchaseToken(value)

    fun saveSubscriptionId(value: String) {
        preferences.edit().putString("subscriptionId", value).apply()
    }

    /**
     * Shares the storePurchaseSKU key with setStorePurchaseSku, which its setter calls.
     */
    var storeSKU: String?
        get() = preferences.getString("storePurchaseSKU", null)
        set(value) = setStorePurchaseSku(value)

    var purchaseHintStatus: Int
        get() = preferences.getInt("purchaseHintStatus", 0)
        set(value) = preferences.edit().putInt("purchaseHintStatus", value).apply()

    var purchasePopUpStatus: Int
        get() = preferences.getInt("purchasePopUpStatus", 0)
        set(value) = preferences.edit().putInt("purchasePopUpStatus", value).apply()

    fun getLevelShown() = preferences.getInt("levelshown", 0)

    fun markSubscribed(){
        preferences.edit().putBoolean(subscriptionKey, true).apply()
    }

    /**
     * Defaults to 1, the same value ConfigUpdateListener writes for this key.
     */
    fun getInterstitialConfig() = preferences.getInt("interstitial_config", 1)
    val interstitialConfig: Int @JvmName("interstitialConfig") get() = getInterstitialConfig()

    fun isPremium() = isSubscribed

    /** The level the lesson list is filtered by; 0 (none chosen) shows every level. */
    fun getLevel() = getLevelShown()
}
