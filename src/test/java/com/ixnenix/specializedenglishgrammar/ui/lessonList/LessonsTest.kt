/*
 * Drives the Lessons page of HomeActivity, a ViewPager2 with the lesson list on tab 0 and the
 * video list on tab 1, and the lesson screen it opens. Three lessons are written before each test.
 * Each call to lessonsTab builds a fresh HomeActivity and waits for the chosen list to fill. Rows
 * are found by exact text after the list is laid out, then clicked, and the intents they start are
 * read from the activity's shadow.
 */
package com.ixnenix.specializedenglishgrammar.ui.lessonList

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.DaggerAppComponent
import app.lesson.model.MainLessonModel
import app.prefs.PrefsStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenix.specializedenglishgrammar.App
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.idle
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import com.ixnenix.specializedenglishgrammar.ui.youtubePlay.YoutubePlayActivity
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.shadows.ShadowDialog

/** The Lessons page (lesson list and video list) and the lesson screen. */
@RunWith(RobolectricTestRunner::class)
class LessonsTest {
    private val db = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerAppComponent).getAppDatabase()

    @Before
    fun storeLessons() = runBlocking {
        db.getLessonDao().insertAll(listOf(
            MainLessonModel(20, "Simple Present", 20, 0, "vid20", "<p>Use it for habits.</p>", "Habits", 1),
            MainLessonModel(21, "Simple Past", 21, 0, "vid21", "", "Finished actions", 1),
            MainLessonModel(30, "Conditionals", 30, 0, "vid30", "", "If clauses", 2)))
    }

    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    /**
     * Lays the list out at 1080 by 8000 pixels so there are row views for the lookups, and returns
     * the list so calls can be chained.
     */
    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
        return this
    }

    private fun lessonsTab(tab: Int, listId: Int): Pair<HomeActivity, RecyclerView> {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.home_navigation).selectedItemId = R.id.lessons
        idle()
        home.findViewById<ViewPager2>(R.id.view_pager_parent_lesson).setCurrentItem(tab, false)
        // Elvis binds tighter than the comparison, so the condition is (count or 0) > 0: the list
        // exists and holds at least one row.
        idle { home.findViewById<RecyclerView>(listId)?.count() ?: 0 > 0 }
        return home to home.findViewById(listId)
    }

    /**
     * Looks only at the rows laid out at that moment. first throws NoSuchElementException if none
     * contains the text.
     */
    private fun rowWithText(list: RecyclerView, text: String): View =
        (0 until list.laidOut().childCount).map { list.getChildAt(it) }.first { hasText(it, text) }

    /**
     * Matches exact text anywhere in the view's subtree, whether visible or not, so "UNIT 1" does
     * not match a view reading "UNIT 11".
     */
    private fun hasText(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { hasText(view.getChildAt(it), text) })

    @Test
    fun theLessonListIsSearchedAndFilteredByLevel() {
        val (home, list) = lessonsTab(0, R.id.rv_lesson)
        assertEquals(3, list.count())
        val search = home.findViewById<SearchView>(R.id.grammar_search_lesson)
        // "finished" matches only the description "Finished actions", and "if" only "If clauses",
        // so the search covers descriptions and ignores case.
        search.setQuery("finished", false)
        assertEquals(1, list.count())
        search.setQuery("if", false)
        assertEquals(1, list.count())
        search.setQuery("", false)
        assertEquals(3, list.count())

        // The level is saved through PrefsStore, and a new HomeActivity is built after it. With
        // level 2 only lesson 30 is listed.
        PrefsStore(home).setLevelShown(2)
        val (_, byLevel) = lessonsTab(0, R.id.rv_lesson)
        assertEquals(1, byLevel.count())
    }

    @Test
    fun aLessonWithoutADescriptionIsListedAndSearchedPast() {
        // Lesson 17 has a null description, and it must neither break the search nor the list.
        runBlocking { db.getLessonDao().insert(MainLessonModel(17, "Overview", 17, 0, "vid17", "", null, 1)) }
        val (home, list) = lessonsTab(0, R.id.rv_lesson)
        val search = home.findViewById<SearchView>(R.id.grammar_search_lesson)
        search.setQuery("finished", false)
        assertEquals(1, list.count())
        // Lays the list out while only the "Finished actions" row is left, so that row's view
        // exists before the full list is bound again; a description left over from it would show
        // on the "Overview" row.
        list.laidOut()
        search.setQuery("", false)
        assertEquals(4, list.count())
        // the row that showed "Finished actions" now shows the lesson without a description
        assertEquals("", rowWithText(list, "Overview").findViewById<TextView>(R.id.tv_topicDesc).text.toString())
    }

    @Test
    fun anOpenedLessonIsMadeFavouriteAndLastLearned() {
        val (home, list) = lessonsTab(0, R.id.rv_lesson)
        rowWithText(list, "Simple Present").performClick()
        val open = shadowOf(home).nextStartedActivity
        assertEquals(MainLessonActivity::class.java.name, open.component!!.className)
        assertEquals(20, open.getIntExtra("uniqueId", 0))

        val lesson = Robolectric.buildActivity(MainLessonActivity::class.java, open).setup().get()
        idle { lesson.findViewById<TextView>(R.id.tv_lesson_title).text.isNotEmpty() }
        // The stored explanation is "<p>Use it for habits.</p>", so the view must show the text
        // without the tags; trim drops whitespace around it.
        assertEquals("Use it for habits.", lesson.findViewById<TextView>(R.id.tv_lesson_explanation).text.toString().trim())
        lesson.findViewById<View>(R.id.img_fav_topic).performClick()
        lesson.findViewById<View>(R.id.img_lastlearned).performClick()
        // Both taps are made before waiting. The wait ends once lesson 20 is stored as a
        // favourite, read on an IO thread.
        idle { runBlocking(Dispatchers.IO) { db.getFavoriteDao().isFavoriteSync(20) } }
        assertTrue(runBlocking(Dispatchers.IO) { db.getFavoriteDao().isFavoriteSync(20) })
        val bookmark = db.getBookmarkDao().getBookmarkedLessons()
        var bookmarked: Int? = null
        // The observer keeps the uniqueId of the bookmarked lesson the LiveData delivers. It stays
        // null until a bookmark exists.
        bookmark.observeForever { bookmarked = it?.uniqueId }
        idle { bookmarked != null }
        assertEquals(20, bookmarked)
    }

    @Test
    fun aLockedVideoAsksForPremiumAndAnUnlockedOneOpensThePlayer() {
        val (home, list) = lessonsTab(1, R.id.rv__video_lesson)
        // three videos and the ad row that opens their block
        assertEquals(4, list.count())
        val locked = rowWithText(list, "UNIT 11")
        // A locked row hides its play button, so the unlock card is the only thing it offers to
        // click.
        assertEquals(View.GONE, locked.findViewById<View>(R.id.img_play_video).visibility)
        locked.findViewById<View>(R.id.cv_unlock_youtube).performClick()
        idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(null, shadowOf(home).nextStartedActivity)

        // Its play button opens the player with the row's video link, "vid20" from lesson 20.
        rowWithText(list, "UNIT 1").findViewById<View>(R.id.img_play_video).performClick()
        val player = shadowOf(home).nextStartedActivity
        assertEquals(YoutubePlayActivity::class.java.name, player.component!!.className)
        assertEquals("vid20", player.getStringExtra("videolink"))
    }
}
