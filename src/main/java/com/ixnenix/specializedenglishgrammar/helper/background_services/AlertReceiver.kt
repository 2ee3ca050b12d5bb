/*
 * Posts a reminder notification each time the receiver fires. The title and text come from default
 * shared preferences, with built-in fallbacks. Tapping the notification opens HomeActivity, and
 * the notification is posted through NotificationHelper's manager.
 */
package com.ixnenix.specializedenglishgrammar.helper.background_services

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import app.content.sync.NotificationHelper
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity

/** The 16:00 alarm that ConfigUpdateListener sets: posts the stored learning reminder. */
class AlertReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val notificationHelper = NotificationHelper(context)
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // takeUnless turns both a missing key and a stored empty string into the fallback text.
        val title = prefs.getString("NOTIF_TITLE_KEY", "").takeUnless { it.isNullOrEmpty() } ?: "Learn and Make Your Future"
        val message = prefs.getString("NOTIF_MESSAGE_KEY", "").takeUnless { it.isNullOrEmpty() }
            ?: "What you do is what you plant for your future"
        // The fixed request code 1 and the same Intent give one reusable PendingIntent across
        // alarms.
        val open = PendingIntent.getActivity(context, 1, Intent(context, HomeActivity::class.java), PendingIntent.FLAG_IMMUTABLE)
        // The id "channelID" must name a notification channel that already exists, or the
        // notification is not shown on devices that use channels.
        val notification = NotificationCompat.Builder(context, "channelID")
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(open)
            .setAutoCancel(true)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setSubText("Learning Quote")
            .setSmallIcon(R.drawable.welcominglogo)
            .build()
        // Because the notification id is fixed at 1, each reminder replaces the one before it
        // instead of stacking.
        notificationHelper.notificationManager.notify(1, notification)
    }
}
