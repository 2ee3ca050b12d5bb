/*
 * Schedules the ContentUpdater worker to run once a day while a network is connected, under a
 * unique name taken from a string resource.
 */
package app.content.sync

import android.content.Context
import android.preference.PreferenceManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.helper.background_services.ContentUpdater
import java.util.concurrent.TimeUnit

class WorkScheduler(val context: Context) {
    fun scheduleContentUpdates() {
        val tag = context.getString(R.string.daily_work)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .setRequiresBatteryNotLow(false)
            .setRequiresCharging(false)
            .build()
        val updateRequest =
            PeriodicWorkRequest.Builder(ContentUpdater::class.java, 1L, TimeUnit.DAYS)
                .setConstraints(constraints)
                .addTag(tag)
                .build()

        val sharedPreferences = context.getSharedPreferences(
            PreferenceManager.getDefaultSharedPreferencesName(
                context
            ), 0
        )

        // The flag defaults to true when never written and is not reset here, so pruning happens
        // on each call while it stays true.
        val flagNewUpdateAvailable = sharedPreferences.getBoolean("newAppUpdate2", true)
        if (flagNewUpdateAvailable) {
            // pruneWork deletes only records of finished, failed or cancelled work, not work that
            // is still enqueued.
            WorkManager.getInstance(context).pruneWork()
        }

        // KEEP leaves an existing schedule with this name untouched, so calling again does not
        // restart the daily period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            tag, ExistingPeriodicWorkPolicy.KEEP, updateRequest
        )
    }
}
