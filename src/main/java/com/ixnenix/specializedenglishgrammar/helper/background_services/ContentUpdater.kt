/*
 * Background worker that configures Firebase Remote Config with bundled defaults and a one-hour
 * minimum fetch interval. It then starts a fetch-and-activate whose success goes to a listener
 * holding this worker, the config and the preference store. Finally it clears an update flag in
 * the default shared preferences and reports success.
 */
package com.ixnenix.specializedenglishgrammar.helper.background_services

import android.content.Context
import androidx.preference.PreferenceManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.prefs.PrefsStore
import app.content.sync.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.ixnenix.specializedenglishgrammar.R

class ContentUpdater(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {

        // One hour in seconds: 1 × 60 × 60 = 3600, so fetches inside that window are served from
        // the cached config.
        var cacheExpiration = 1 * 60 * 60

        val store = PrefsStore(applicationContext)

        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        mFirebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings {
            minimumFetchIntervalInSeconds = cacheExpiration.toLong()
        })

        // The fetch completes asynchronously, so the success listener may run after doWork has
        // already returned.
        mFirebaseRemoteConfig.fetchAndActivate()
            .addOnSuccessListener(
                ConfigUpdateListener(
                    this,
                    mFirebaseRemoteConfig,
                    store
                )
            )

        // Clear the update flag once it has been seen
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // A missing key reads as true, so the first run stores false and later runs skip the
        // write.
        if (sharedPreferences.getBoolean("newAppUpdate2", true)) {
            sharedPreferences.edit().putBoolean("newAppUpdate2", false).apply()
        }

        return Result.success()
    }
}
