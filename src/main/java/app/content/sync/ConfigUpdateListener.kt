/*
 * Handles a successful remote-config fetch by parsing the first_config JSON array and copying
 * fields of its first element into the default shared preferences. Version counters are compared
 * with values stored on earlier runs, so an update hint, notification or in-app message is raised
 * only when the remote number is larger. A new notification is shown at once during daytime hours,
 * or deferred to an exact alarm that fires AlertReceiver. The fetched config is activated as the
 * final step.
 */
package app.content.sync

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import android.preference.PreferenceManager
import app.prefs.PrefsStore
import app.lesson.model.RemoteConfigModel
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.helper.background_services.AlertReceiver
import com.ixnenix.specializedenglishgrammar.helper.background_services.ContentUpdater
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import java.util.Calendar

/**
 * TResult is never inspected, so the listener fits a task of any result type; the ContentUpdater
 * only supplies an application context.
 */
class ConfigUpdateListener<TResult> (
    // Inputs passed to this class.
    val contentUpdater: ContentUpdater,
    val remoteConfig: FirebaseRemoteConfig,
    val settingsStore: PrefsStore
) : OnSuccessListener<TResult> {
    override fun onSuccess(activated: TResult) {
        val sharedPreferences = settingsStore.preferences

        val json = remoteConfig.getString("first_config")

        val builder = GsonBuilder()
        val gson = builder.create()
        // The cast follows from the type token; only element 0 is read, so an empty array throws
        // at the first [0] access below.
        val remoteConfigModel = gson.fromJson(json, ConfigListTypeToken().type) as ArrayList<RemoteConfigModel>

        sharedPreferences.edit().putInt("shouldUpdateQuestions",remoteConfigModel[0].updateQuestionValue).apply()
        sharedPreferences.edit().putBoolean("apply_reward_with_fan", remoteConfigModel[0].fanReward).apply()
        // These six values are written with fixed constants, whatever the fetched config contains.
        sharedPreferences.edit().putBoolean("should_bom",true).apply()
        sharedPreferences.edit().putBoolean("bom_reward",true).apply()
        sharedPreferences.edit().putInt("banner_config",1).apply()
        sharedPreferences.edit().putInt("reward_config",1).apply()
        sharedPreferences.edit().putInt("native_ads_configuration",1).apply()
        sharedPreferences.edit().putInt("interstitial_config",1).apply()

        // A remote counter above the stored one (4 when absent) raises INFORM_UPDATE_KEY: stored 5
        // and remote 6 sets it true and stores 6, and a later run still seeing 6 clears it. The
        // else branch stores the remote value even when it is lower, so the next comparison starts
        // from it.
        if(remoteConfigModel[0].contentUpdate > sharedPreferences.getInt("content_update_key",4)){
            sharedPreferences.edit().putInt("content_update_key",remoteConfigModel[0].contentUpdate).apply()
            sharedPreferences.edit().putBoolean("INFORM_UPDATE_KEY",true).apply()
        }else{
            sharedPreferences.edit().putBoolean("INFORM_UPDATE_KEY",false).apply()
            sharedPreferences.edit().putInt("content_update_key",remoteConfigModel[0].contentUpdate).apply()
        }

        // Update details are stored only when lastVersion exceeds 52; otherwise only the
        // availability flag is cleared, and the earlier message, title and URL stay in
        // preferences.
        if(remoteConfigModel[0].lastVersion > 52){
            sharedPreferences.edit().putBoolean("APP_UPDATE_AVAILABILITY_KEY",true).apply()
            val newVersionMessage = remoteConfigModel[0].updateMessage
            val newAppUpdateTitle = remoteConfigModel[0].updateMessageTitle
            val appURL = remoteConfigModel[0].appSource
            sharedPreferences.edit().putString("App_Update_Message_Content", newVersionMessage).apply()
            sharedPreferences.edit().putString("App_Update_Message_Title", newAppUpdateTitle).apply()
            sharedPreferences.edit().putString("App_URL",appURL).apply()
        }else{
            sharedPreferences.edit().putBoolean("APP_UPDATE_AVAILABILITY_KEY",false).apply()
        }

        // Same counter scheme with a default of 3: remote 4 against stored 3 stores the new title,
        // text and counter, then produces a notification.
        val notifValue = sharedPreferences.getInt("notification_key",3)
        val notifKey = remoteConfigModel[0].notifKey
        val notifTitleValue = remoteConfigModel[0].notifTitle
        val notifMessageValue = remoteConfigModel[0].notifMessage
        if(notifKey > notifValue){
            sharedPreferences.edit().putString("NOTIF_TITLE_KEY", notifTitleValue).apply()
            sharedPreferences.edit().putString("NOTIF_MESSAGE_KEY", notifMessageValue).apply()
            sharedPreferences.edit().putInt("notification_key",notifKey).apply()
            // Notify right away during the day, otherwise schedule an alarm for 16:00
            val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
            if (hour >= 9 && hour <= 20) {
                // Constructing the helper creates the notification channel that the builder below
                // refers to by id, so it has to happen first.
                val notificationHelper = NotificationHelper(contentUpdater.applicationContext)
                val context = notificationHelper.applicationContext
                val prefs = context.getSharedPreferences(
                    PreferenceManager.getDefaultSharedPreferencesName(context), 0
                )
                // Reads back the values just written, which apply() makes visible in memory at
                // once; a null title or message removed its key, so the read yields the empty
                // default and the fallback text below.
                var title = prefs.getString("NOTIF_TITLE_KEY", "")
                var message = prefs.getString("NOTIF_MESSAGE_KEY", "")
                if (title == "") {
                    title = "Learn and Make Your Future"
                }
                if (message == "") {
                    message = "What you do is what you plant for your future"
                }
                val intent = Intent(notificationHelper.applicationContext, HomeActivity::class.java)
                // Request code 1 and notification id 1 are fixed, so a newer notification replaces
                // an earlier one instead of stacking.
                val pendingIntent = PendingIntent.getActivity(notificationHelper.applicationContext, 1, intent, PendingIntent.FLAG_IMMUTABLE)
                val notificationBuilder = NotificationCompat.Builder(notificationHelper.applicationContext, "channelID")
                    .setContentTitle(title)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                notificationBuilder.setSubText("Learning Quote")
                notificationBuilder.setSmallIcon(R.drawable.welcominglogo)
                notificationHelper.notificationManager.notify(1, notificationBuilder.build())
            } else {
                // Only the hour is changed, so minutes and seconds carry over: at 22:30 the day
                // moves forward and the alarm is set for 16:30 the next day, while at 03:10 it
                // stays today at 16:10.
                val myCalendar = Calendar.getInstance()
                val currentHour = myCalendar.get(Calendar.HOUR_OF_DAY)
                val currentDay = myCalendar.get(Calendar.DAY_OF_WEEK)
                if (currentHour >= 16) {
                    myCalendar.set(Calendar.DAY_OF_WEEK, currentDay + 1)
                }
                myCalendar.set(Calendar.HOUR_OF_DAY, 16)
                val alarmManager =
                    contentUpdater.applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                val intent = Intent(contentUpdater.applicationContext, AlertReceiver::class.java)
                // The same request code and intent identify one alarm, so scheduling again
                // replaces a pending alarm rather than adding a second.
                val pendingIntent = PendingIntent.getBroadcast(contentUpdater.applicationContext, 1, intent, PendingIntent.FLAG_IMMUTABLE)
                // From API 23 the idle-permitting variant lets the alarm fire during Doze.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, myCalendar.timeInMillis, pendingIntent)
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, myCalendar.timeInMillis, pendingIntent)
                }
            }
        }else{
            sharedPreferences.edit().putInt("notification_key",notifKey).apply()
        }

        val messageValue = sharedPreferences.getInt("general_message_key",1)
        val messageKey = remoteConfigModel[0].generalMessageKey
        // The message is stored and flagged available when the remote key exceeds the stored one
        // (1 when absent); this branch leaves general_message_key unchanged, so a later run with
        // the same remote key takes it again.
        if(messageKey > messageValue){
            val messageTitle = remoteConfigModel[0].generalMessageTitle
            val messageContent = remoteConfigModel[0].generalMessageContent
            sharedPreferences.edit().putString("Message_Content", messageContent).apply()
            sharedPreferences.edit().putString("Message_Title", messageTitle).apply()
            settingsStore.setMessageAvailability(true)
        }else{
            sharedPreferences.edit().putInt("general_message_key",messageKey).apply()
            settingsStore.setMessageAvailability(false)
        }
        remoteConfig.activate()
    }
}
