/*
 * Wraps a context to give lazy access to the system NotificationManager and, on API 26 and later,
 * registers the high-importance channel with id channelID that notifications built elsewhere are
 * posted to.
 */
package app.content.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build

class NotificationHelper(base: Context) : ContextWrapper(base) {

    var mNotificationManager: NotificationManager? = null

    /**
     * Get the notification manager.
     *
     *
     * Utility method as this helper works with it a lot.
     *
     * @return The system service NotificationManager
     */
    val notificationManager: NotificationManager
        get() {
            // Fetched on first access and cached in mNotificationManager for later calls.
            if (mNotificationManager == null) {
                mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            return mNotificationManager!!
        }

    /**
     * Runs after the base context is attached and after the field above is initialized, so the
     * getter already works here.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nChannel = NotificationChannel(
                "channelID",
                "Learning Reminder",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(nChannel)
        }
    }

}
