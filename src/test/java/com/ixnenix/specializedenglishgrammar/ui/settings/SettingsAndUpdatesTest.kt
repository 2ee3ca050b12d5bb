/*
 * Covers the settings screen and the background content update under Robolectric. settings builds
 * SettingsActivity and returns its SettingsFragment, and the tests change that fragment's
 * preferences through callChangeListener, as a user choice would. The theme test then starts
 * SplashScreen and ResultScreen to see the stored choice applied. The shuffle test stores ten
 * questions and reads the order in which QuestionScreen shows them. runContentUpdater builds
 * WorkerParameters by hand and runs ContentUpdater.doWork on the test thread, using remote config
 * values set beforehand and cleared in tearDown; the reminder it stores in prefs is what
 * AlertReceiver posts in the last test.
 */
package com.ixnenix.specializedenglishgrammar.ui.settings

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.ListPreference
import androidx.preference.SwitchPreferenceCompat
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.di.DaggerAppComponent
import app.lesson.model.QuestionModel
import app.prefs.PrefsStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixnenix.specializedenglishgrammar.App
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.helper.background_services.AlertReceiver
import com.ixnenix.specializedenglishgrammar.helper.background_services.ContentUpdater
import com.ixnenix.specializedenglishgrammar.idle
import com.ixnenix.specializedenglishgrammar.startManifestProviders
import com.ixnenix.specializedenglishgrammar.ui.SettingsActivity
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ResultScreen
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.Executors

/** Settings, and the daily content update with its reminder. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndUpdatesTest {
    /**
     * The test application; prefs is the SharedPreferences that PrefsStore wraps, which the update
     * tests read and write directly.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PrefsStore(app).preferences

    /**
     * Remote config values are set through a static call, so they are emptied after each test to
     * keep one test's values out of the next.
     */
    @After
    fun tearDown() {
        FirebaseRemoteConfig.setServerValues(emptyMap())
    }

    /**
     * Builds the activity through resume and lets it settle; the cast fails if the container with
     * id settings holds some other fragment.
     */
    private fun settings(): SettingsActivity.SettingsFragment {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.settings) as SettingsActivity.SettingsFragment
    }

    @Test
    fun theThemeChosenInSettingsIsAppliedAtTheNextStart() {
        val fragment = settings()
        val activity = fragment.requireActivity()
        val theme = fragment.findPreference<ListPreference>("key_theme")!!
        // callChangeListener runs the fragment's listener first, and the value is stored only if
        // the listener accepts it, as the preference itself does on a user choice.
        if (theme.callChangeListener("2")) theme.value = "2"
        idle()
        // After the theme change the activity carries RESULT_OK, and the settings container no
        // longer holds the same fragment.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNotEquals(fragment, activity.supportFragmentManager.findFragmentById(R.id.settings))

        // The expected night mode is checked only after SplashScreen has started, so the test
        // relies on that screen to apply the stored value "2" as MODE_NIGHT_YES.
        startManifestProviders()
        Robolectric.buildActivity(SplashScreen::class.java).setup()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // a screen's views take the dark theme: light text
        val screen = Robolectric.buildActivity(ResultScreen::class.java).setup().get()
        // A luminance above 0.5 means a light text color, which is what the dark theme is expected
        // to give.
        assertTrue(Color.luminance(screen.findViewById<TextView>(R.id.tv_result_title).currentTextColor) > 0.5f)
    }

    private fun questionOrder(): List<String> {
        // Lesson 20 is the lesson the shuffle test stores its questions under.
        val intent = Intent(app, QuestionScreen::class.java).putExtra("lessonId", 20).putExtra("uniqueId", 20)
        val screen = Robolectric.buildActivity(QuestionScreen::class.java, intent).setup().get()
        // Waits until the first question is on screen before reading it.
        idle { screen.findViewById<TextView>(R.id.tv_question).text.isNotEmpty() }
        val order = mutableListOf<String>()
        // Ten rounds for the ten stored questions: record the question shown, pick the first
        // option, then move to the next question.
        repeat(10) {
            order.add(screen.questionItem.question)
            screen.findViewById<android.view.View>(R.id.b_option1).performClick()
            screen.findViewById<android.view.View>(R.id.cv_next).performClick()
            idle()
        }
        return order
    }

    @Test
    fun theShuffleSettingChangesTheQuestionOrder() {
        val db = ((app as App).generatedComponent() as DaggerAppComponent).getAppDatabase()
        val stored = (1..10).map { "Question $it" }
        runBlocking {
            // Ten questions for lesson 20 with the distinct ids 300 to 309, stored in the order
            // Question 1 to Question 10.
            db.getQuestionDao().insert(stored.mapIndexed { i, q -> QuestionModel("Choose.", q, "a", "b", "c", "d", "a", "", 20, null, 300 + i, 20, 0) })
        }
        // The same fragment's switch is flipped for both runs, and each questionOrder call opens a
        // new QuestionScreen after the switch is set.
        val shuffle = settings().findPreference<SwitchPreferenceCompat>("key_suffle_question")!!
        if (shuffle.callChangeListener(false)) shuffle.isChecked = false
        // With shuffle off, the questions come in their stored order.
        assertEquals(stored, questionOrder())

        if (shuffle.callChangeListener(true)) shuffle.isChecked = true
        val shuffled = questionOrder()
        // With shuffle on, the test expects a different order of the same ten questions.
        assertNotEquals(stored, shuffled)
        assertEquals(stored.toSet(), shuffled.toSet())
    }

    private fun runContentUpdater(): ListenableWorker.Result {
        // WorkerParameters built by hand: no input data or tags, run attempt 1, and one executor
        // serving as both the background executor and the task executor.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 1, executor,
            WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(),
            ProgressUpdater { _, _, _ -> throw UnsupportedOperationException() },
            ForegroundUpdater { _, _, _ -> throw UnsupportedOperationException() })
        // The progress and foreground updaters above throw, so the worker fails if it reports
        // either; doWork is called straight on the test thread.
        return ContentUpdater(app, params).doWork()
    }

    @Test
    fun theContentUpdateWithANewReminderPostsItOrSetsTheAlarm() {
        startManifestProviders()
        // A single config object: notif_key 4 differs from the default 3 read below, and the test
        // expects it, notif_title and update_question_value to end up in prefs.
        FirebaseRemoteConfig.setServerValues(mapOf("first_config" to """[{"fan_reward": false, "notif_key": 4,
            "notif_title": "Idioms week", "notif_message": "Learn one idiom a day", "lastVersion": 53, "updateMessageTitle": "New version",
            "updateMessage": "Update now", "appSource": "", "contentUpdate": 5, "update_question_value": 2}]"""))
        assertEquals(ListenableWorker.Result.success(), runContentUpdater())
        // Waits until notification_key reads 4; while the key is unset it reads as 3.
        idle { prefs.getInt("notification_key", 3) == 4 }
        assertEquals("Idioms week", prefs.getString("NOTIF_TITLE_KEY", ""))
        assertEquals(2, prefs.getInt("shouldUpdateQuestions", 0))
        // An app update notice is expected, with INFORM_UPDATE_KEY and APP_UPDATE_AVAILABILITY_KEY
        // set to true and newAppUpdate2 set to false.
        assertTrue(prefs.getBoolean("INFORM_UPDATE_KEY", false))
        assertTrue(prefs.getBoolean("APP_UPDATE_AVAILABILITY_KEY", false))
        assertEquals(false, prefs.getBoolean("newAppUpdate2", true))

        // The expected path depends on the clock when this line runs. Hours 9 through 20 (9:00 to
        // 20:59, so 14:05 gives 14) expect the reminder posted now. Any other hour (21:30 gives
        // 21) expects an alarm aimed at AlertReceiver instead.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        if (hour in 9..20) {
            val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
            assertEquals("Idioms week", shadowOf(posted).contentTitle.toString())
            // Tapping the posted reminder opens HomeActivity.
            assertEquals(HomeActivity::class.java.name, shadowOf(posted.contentIntent).savedIntent.component!!.className)
        } else {
            val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
            assertEquals(AlertReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
        }
    }

    @Test
    fun theAlarmPostsTheStoredReminder() {
        // The title and message that the content update stores are written here directly, so the
        // receiver can be tested on its own.
        prefs.edit().putString("NOTIF_TITLE_KEY", "Idioms week").putString("NOTIF_MESSAGE_KEY", "Learn one idiom a day").apply()
        // onReceive is called directly with an explicit intent, so no alarm or broadcast is
        // involved.
        AlertReceiver().onReceive(app, Intent(app, AlertReceiver::class.java))
        val posted = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications.single()
        assertEquals("Idioms week", shadowOf(posted).contentTitle.toString())
        assertEquals("Learn one idiom a day", shadowOf(posted).contentText.toString())
    }
}
