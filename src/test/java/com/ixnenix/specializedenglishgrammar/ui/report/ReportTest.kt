/*
 * Drives the Report tab of HomeActivity under Robolectric against the database taken from the
 * app's Dagger component. storeAttempts writes two lessons into that database, each with an
 * exercise row and a matching history row. reportPage then builds HomeActivity and switches its
 * bottom navigation to the report tab, and the tests read the page's two lists, average score,
 * stars, level label and chart. Each test that needs data calls storeAttempts before opening the
 * page, except the empty-report test, which stores its data only after the page is open so it can
 * see the page update. The last test follows the see-detail link into ExerciseProgress once the
 * user is marked as subscribed.
 */
package com.ixnenix.specializedenglishgrammar.ui.report

import android.os.Looper
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.DaggerAppComponent
import app.lesson.model.ExerciseHistoryModel
import app.lesson.model.ExerciseModel
import app.lesson.model.MainLessonModel
import app.prefs.PrefsStore
import com.github.mikephil.charting.charts.LineChart
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenix.specializedenglishgrammar.App
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.idle
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import com.ixnenix.specializedenglishgrammar.ui.exerciseProgress.ExerciseProgress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The Report page and the ExerciseProgress screen it opens. */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    /**
     * Reached through the application's generated Dagger component rather than built here, so the
     * tests write into the database the app gets from that component.
     */
    private val db = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerAppComponent).getAppDatabase()

    /**
     * Lessons 20 and 21 each get one exercise row and one history row; their second values, 90 and
     * 40, average to the 65 the first test expects.
     */
    private fun storeAttempts() = runBlocking {
        db.getLessonDao().insertAll(listOf(
            MainLessonModel(20, "Simple Present", 20, 0, "v", "", "Habits", 1),
            MainLessonModel(21, "Simple Past", 21, 0, "v", "", "Finished actions", 1)))
        db.getExerciseDao().insert(ExerciseModel(20, 90, 9, 1, 1, 1000L))
        db.getExerciseDao().insert(ExerciseModel(21, 40, 4, 6, 2, 2000L))
        // The history inserts run on the IO dispatcher, but runBlocking still waits for them, so
        // every row is stored before storeAttempts returns.
        kotlinx.coroutines.withContext(Dispatchers.IO) {
            db.getExerciseHistoryDao().insert(ExerciseHistoryModel(0, 20, 90, 9, 1, 1, 1000L))
            db.getExerciseHistoryDao().insert(ExerciseHistoryModel(0, 21, 40, 4, 6, 2, 2000L))
        }
    }

    private fun reportPage(): HomeActivity {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the tab is switched.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Setting selectedItemId acts like tapping the report tab in the bottom navigation.
        home.findViewById<BottomNavigationView>(R.id.home_navigation).selectedItemId = R.id.report
        idle()
        return home
    }

    /**
     * A typed findViewById, so each call site names the view type it expects.
     */
    private fun <T : View> HomeActivity.view(id: Int): T = findViewById(id)

    @Test
    fun storedAttemptsShowTheListsStarsLevelAndChart() {
        storeAttempts()
        val home = reportPage()
        // Of the two stored attempts, one lands in each list: one good exercise and one to revise.
        assertEquals(1, home.view<RecyclerView>(R.id.rv_good_exercise).adapter!!.itemCount)
        assertEquals(1, home.view<RecyclerView>(R.id.rv_exercise_to_revise).adapter!!.itemCount)
        // (90 + 40) / 2 = 65, from the second value of each stored exercise row.
        assertEquals("65", home.view<TextView>(R.id.tv_average_score).text.toString())
        assertEquals(3f, home.view<RatingBar>(R.id.rb_average_stars).rating)
        assertEquals("Proficiency level: Beginner", home.view<TextView>(R.id.tv_level_report).text.toString())
        // One chart entry for each stored attempt.
        assertEquals(2, home.view<LineChart>(R.id.barchart_progress_stats).data.dataSet.entries.size)
        assertEquals(View.GONE, home.view<View>(R.id.tv_no_exercise).visibility)
        // not subscribed: the chart is locked
        assertEquals(View.VISIBLE, home.view<View>(R.id.barchart_premium_lock).visibility)
    }

    @Test
    fun anEmptyReportShowsTheNoDataLabels() {
        // Nothing is stored before this page opens, so each of the three sections shows its
        // no-data label.
        val home = reportPage()
        assertEquals(View.VISIBLE, home.view<View>(R.id.tv_no_exercise).visibility)
        assertEquals(View.VISIBLE, home.view<View>(R.id.tv_no_exercise_to_revise).visibility)
        assertEquals(View.VISIBLE, home.view<View>(R.id.tv_no_progress_stats).visibility)
        // the first attempts arrive while the page is open: the chart shows in place of its label
        storeAttempts()
        // The page has to pick up rows written after it opened; idle is given the condition the
        // next assertion checks, so the test waits for the chart to appear.
        idle { home.view<View>(R.id.barchart_progress_stats).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, home.view<View>(R.id.barchart_progress_stats).visibility)
        assertEquals(View.GONE, home.view<View>(R.id.tv_no_progress_stats).visibility)
    }

    @Test
    fun seeDetailOpensTheProgressScreenOnlyForASubscriber() {
        storeAttempts()
        val home = reportPage()
        // Without a subscription the link shows a dialog and starts no activity.
        home.view<View>(R.id.tv_seeDetail).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, shadowOf(home).nextStartedActivity)

        // After the subscription flag is written, a new HomeActivity is built and its link is
        // clicked, instead of the first page's link.
        PrefsStore(home).markSubscribed()
        val subscriber = reportPage()
        subscriber.view<View>(R.id.tv_seeDetail).performClick()
        // The progress screen is started for a result; its intent is kept so the screen can be
        // built from it next.
        val progress = shadowOf(subscriber).nextStartedActivityForResult.intent
        assertEquals(ExerciseProgress::class.java.name, progress.component!!.className)
        // Built from the captured intent, so the screen receives whatever extras the report page
        // put in it.
        val screen = Robolectric.buildActivity(ExerciseProgress::class.java, progress).setup().get()
        // Two rows and two chart entries, one for each stored attempt.
        assertEquals(2, screen.findViewById<RecyclerView>(R.id.rv_exbarchart_description).adapter!!.itemCount)
        assertEquals(2, screen.findViewById<LineChart>(R.id.lc_exercise_progress).data.dataSet.entries.size)
    }
}
