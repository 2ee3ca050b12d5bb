/*
 * Checks what the home screen of HomeActivity shows for data written straight into the app's
 * database. Each test seeds rows through the DAOs, builds the activity with openHome, and gathers
 * the text of every visible view with visibleTexts, so assertions can check for exact strings.
 * Clicks go through real views, and Robolectric's shadows report the activity or dialog each click
 * started.
 */
package com.ixnenix.specializedenglishgrammar.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.DaggerAppComponent
import app.lesson.model.BookmarkModel
import app.lesson.model.ExerciseModel
import app.lesson.model.FavLessonModel
import app.lesson.model.MainLessonModel
import com.ixnenix.specializedenglishgrammar.App
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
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

/** The home page (HomeFragments in HomeActivity) over the app's own database. */
@RunWith(RobolectricTestRunner::class)
class HomePageTest {
    /**
     * The database comes from the application's Dagger component, so the rows written here are the
     * ones the activities read; the cast throws if the test application is not an App with a
     * DaggerAppComponent.
     */
    private val db = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerAppComponent).getAppDatabase()

    /**
     * Uses uniqueId for both the first and third arguments and derives the other strings from it
     * and the title, so lesson(22, "Articles") carries the description "About Articles" that the
     * first test looks for.
     */
    private fun lesson(uniqueId: Int, title: String) =
        MainLessonModel(uniqueId, title, uniqueId, 0, "vid$uniqueId", "<p>$title</p>", "About $title", 1)

    private fun openHome(): HomeActivity {
        // setup() moves the activity through create, start and resume and makes it visible.
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Runs the main looper 100 times with a 5 ms pause after each, so results posted back to
        // the main thread after the first pass still get run before the test reads the views.
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return home
    }

    /**
     * Walks the tree depth-first and adds the text of every TextView, buttons included. An
     * invisible or gone view ends the walk down that branch, so text inside a hidden container is
     * not collected.
     */
    private fun visibleTexts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view.visibility == View.VISIBLE) {
            if (view is TextView) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) visibleTexts(view.getChildAt(i), out)
        }
        return out
    }

    @Test
    fun scoresBookmarkAndFavouritesFromTheDatabaseAreShown() {
        runBlocking {
            db.getLessonDao().insertAll(listOf(lesson(20, "Simple Present"), lesson(21, "Simple Past"), lesson(22, "Articles")))
            db.getExerciseDao().insert(ExerciseModel(20, 90, 9, 1, 1, 1000L))
            db.getExerciseDao().insert(ExerciseModel(21, 40, 4, 6, 2, 2000L))
            db.getBookmarkDao().insert(BookmarkModel(1, 22))
            db.getFavoriteDao().insertFavorite(FavLessonModel(0, 20))
        }
        val home = openHome()
        // The snapshot is taken once; every later text assertion in this test checks this same
        // list, including those after the click.
        val texts = visibleTexts(home.window.decorView)
        // The expected "65" equals (90 + 40) / 2, taken from the second arguments of the two
        // stored exercise rows.
        assertTrue(texts.toString(), texts.contains("65"))
        assertTrue(texts.toString(), texts.contains("Articles"))
        assertTrue(texts.toString(), texts.contains("About Articles"))
        // The two lists' rows are laid out: the lesson to revise and the favourite lesson show.
        assertTrue(texts.toString(), texts.contains("Simple Past"))
        assertTrue(texts.toString(), texts.contains("Simple Present"))
        // The click targets the first favourites row, and the only favourite stored is lesson 20,
        // so the started intent must carry uniqueId 20.
        home.findViewById<RecyclerView>(R.id.rv_fav_lesson_home).getChildAt(0).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so each started activity
        // is read only once.
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(MainLessonActivity::class.java.name, opened.component!!.className)
        assertEquals(20, opened.getIntExtra("uniqueId", 0))
        assertTrue(texts.toString(), texts.any { it.startsWith("Proficiency Level: ") })
        assertTrue(!texts.contains("Nothing learned yet"))
    }

    @Test
    fun anEmptyDatabaseShowsTheEmptyStateAndThePremiumCardAsksForPremium() {
        val home = openHome()
        val texts = visibleTexts(home.window.decorView)
        assertTrue(texts.toString(), texts.contains("Nothing learned yet"))
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.set_your_future_bright)))

        // findText ignores visibility and returns the first matching TextView. The !! makes the
        // test fail with a NullPointerException if the label is missing.
        findText(home.window.decorView, "All exercises to revise (premium)")!!.performClick()
        // Lets the click's work on the main looper run before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(visibleTexts(dialog.window!!.decorView).contains(home.getString(R.string.premium_message)))
        // A null next intent shows that the premium card opened only the dialog and started no
        // screen.
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
