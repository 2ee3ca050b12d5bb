/*
 * Drives the quiz and lesson screens in Robolectric and checks the ads a non-subscriber gets
 * against the none a subscriber gets. Before each test, one lesson (uniqueId 30, video vid30) and
 * one question for it are stored, bom_reward is set and the session count is 7.
 * quizLeftWithBackTwice leaves the quiz for lesson 30 and requires it to finish, and lesson opens
 * the lesson screen. The tests then read the session count, the ad containers, the watch-ad card
 * and the player intent.
 */
package app.ads

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.di.DaggerAppComponent
import app.lesson.model.MainLessonModel
import app.lesson.model.QuestionModel
import app.prefs.PrefsStore
import com.ixnenix.specializedenglishgrammar.App
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.idle
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import com.ixnenix.specializedenglishgrammar.ui.youtubePlay.YoutubePlayActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Ads on the quiz and lesson screens through the ad stand-ins, and none for a subscriber. */
@RunWith(RobolectricTestRunner::class)
class AdsOnScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The database comes from the application's generated component rather than a new build, so
     * the rows stored here are the ones the activities read. This cast requires the test
     * application to be App.
     */
    private val db = ((app as App).generatedComponent() as DaggerAppComponent).getAppDatabase()
    private val prefs = PrefsStore(app)

    @Before
    fun storeContent() = runBlocking {
        db.getLessonDao().insert(MainLessonModel(30, "Conditionals", 30, 0, "vid30", "", "If clauses", 2))
        db.getQuestionDao().insert(listOf(QuestionModel("Choose.", "Question 1", "a", "b", "c", "d", "a", "", 30, null, 1, 30, 0)))
        // what the daily content update sets: rewarded ads through AdMob
        prefs.preferences.edit().putBoolean("bom_reward", true).putInt("session", 7).apply()
    }

    private fun quizLeftWithBackTwice(): QuestionScreen {
        val intent = Intent(app, QuestionScreen::class.java).putExtra("lessonId", 30).putExtra("uniqueId", 30)
        val quiz = Robolectric.buildActivity(QuestionScreen::class.java, intent).setup().get()
        idle()
        // The quiz is left with two back presses. The idle after them runs the main looper, so
        // whatever leaving the quiz starts has happened before isFinishing is checked.
        quiz.onBackPressed()
        quiz.onBackPressed()
        idle()
        assertTrue(quiz.isFinishing)
        return quiz
    }

    private fun lesson(): MainLessonActivity {
        val lesson = Robolectric.buildActivity(MainLessonActivity::class.java, Intent().putExtra("uniqueId", 30)).setup().get()
        idle()
        return lesson
    }

    @Test
    fun notSubscribedTheQuizExitShowsItsInterstitialAndALockedVideoOpensAfterItsAd() {
        val quiz = quizLeftWithBackTwice()
        // the shown interstitial restarts the session count
        assertEquals(0, prefs.session)
        // A non-subscriber's quiz ends with exactly one child view in its ad container.
        assertEquals(1, quiz.findViewById<ViewGroup>(R.id.question_ad_container).childCount)

        val lesson = lesson()
        // With bom_reward on, the lesson hides its play button and shows the watch-ad card.
        // Clicking the card and idling must start YoutubePlayActivity with the lesson's vid30 as
        // videolink.
        assertEquals(View.GONE, lesson.findViewById<View>(R.id.img_play_lesson_video).visibility)
        val watchAd = lesson.findViewById<View>(R.id.cv_watch_ad)
        assertEquals(View.VISIBLE, watchAd.visibility)
        watchAd.performClick()
        idle()
        val player = shadowOf(lesson).nextStartedActivity
        assertEquals(YoutubePlayActivity::class.java.name, player.component!!.className)
        assertEquals("vid30", player.getStringExtra("videolink"))
    }

    @Test
    fun aSubscribersScreensLoadNoAd() {
        // markSubscribed runs before any screen opens. So leaving the quiz keeps the session count
        // at the 7 stored before the test, and neither ad container gets a child.
        prefs.markSubscribed()
        val quiz = quizLeftWithBackTwice()
        assertEquals(7, prefs.session)
        assertEquals(0, quiz.findViewById<ViewGroup>(R.id.question_ad_container).childCount)

        val lesson = lesson()
        assertEquals(0, lesson.findViewById<ViewGroup>(R.id.lesson_ad_container).childCount)
        assertEquals(View.GONE, lesson.findViewById<View>(R.id.cv_watch_ad).visibility)
        lesson.findViewById<View>(R.id.img_play_lesson_video).performClick()
        assertEquals(YoutubePlayActivity::class.java.name, shadowOf(lesson).nextStartedActivity.component!!.className)
    }
}
