/*
 * Exercises the Idiom screen against a content server, and the Library page's favourite-lesson and
 * favourite-idiom tabs inside HomeActivity. Each test instance starts its own ContentServer, and
 * tearDown stops it. Favourites are checked both on screen and in the database, through LiveData
 * observers or synchronous DAO queries. The row helper forces the lists to lay out so their row
 * views exist before a test clicks them.
 */
package com.ixnenix.specializedenglishgrammar.ui.idioms

import android.os.Looper
import android.view.View
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.DaggerAppComponent
import app.lesson.model.FavLessonModel
import app.lesson.model.MainLessonModel
import app.repository.LessonLoadingTest
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnenix.specializedenglishgrammar.App
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.idle
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonFragment
import contentserver.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import p.e.a.p.fragment.VideoLessonFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The Idiom screen against the content stand-in, and the Library page's two favourites tabs. */
@RunWith(RobolectricTestRunner::class)
class LibraryAndIdiomsTest {
    private val db = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerAppComponent).getAppDatabase()
    /**
     * Nullable so that a test can stop the server early and clear it, which keeps tearDown from
     * stopping it a second time.
     */
    private var server: ContentServer? = ContentServer.start(LessonLoadingTest.PORT)

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Reports 0 while the list has no adapter yet, so wait conditions can ask for the count before
     * the data arrives.
     */
    private fun RecyclerView.count() = adapter?.itemCount ?: 0

    /**
     * Robolectric does not lay out the list by itself. Measuring and laying it out at 1080 by 5000
     * pixels creates and binds the row views, so getChildAt can return the row at that position
     * among those currently laid out.
     */
    private fun RecyclerView.row(i: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 5000)
        return getChildAt(i)
    }

    /** The Library page of the home screen, on the given tab; returns its list. */
    private fun libraryTab(home: HomeActivity, tab: Int, listId: Int): RecyclerView {
        // The tab has to be selected first, so the ViewPager2 holding the Library pages is in the
        // hierarchy when it is searched for below.
        home.findViewById<BottomNavigationView>(R.id.home_navigation).selectedItemId = R.id.library
        idle()
        // Moves to the page without smooth scrolling, so no scroll animation has to finish first.
        // Tab 0 holds the favourite lessons and tab 1 the favourite idioms.
        home.findViewById<ViewPager2>(R.id.view_pager_parent_lesson).setCurrentItem(tab, false)
        // The page's fragment creates its list after the page change, so the lookup is repeated
        // until it stops returning null.
        idle { home.findViewById<RecyclerView>(listId) != null }
        return home.findViewById(listId)
    }

    @Test
    fun idiomsMarkedFavouriteAppearInTheLibraryAndLeaveItWhenUnmarked() {
        val idioms = Robolectric.buildActivity(Idiom::class.java).setup().get()
        val list = idioms.findViewById<RecyclerView>(R.id.rv_idiom)
        // Both counts must be 4: the adapter's item count and its idiomList, which the search
        // filters from.
        idle { list.count() == 4 && idioms.mIdiomAdapter.idiomList.size == 4 }
        assertEquals(4, list.count())
        assertEquals(View.VISIBLE, idioms.findViewById<View>(R.id.idiom_search).visibility)

        val search = idioms.findViewById<SearchView>(R.id.idiom_search)
        // Four idioms are shown and an upper-case query leaves one of them, so the search ignores
        // case.
        search.setQuery("CAKE", false)
        assertEquals(1, list.count())
        search.setQuery("", false)
        assertEquals(4, list.count())

        list.row(0).findViewById<View>(R.id.idiom_fav).performClick()
        // Each time the condition is checked, it registers a new observer on the favourites
        // LiveData and reads the size it delivers. n stays 0 until that LiveData has a value with
        // one entry.
        idle { db.getIdiomDao().getFavoriteIdioms().let { live -> var n = 0; live.observeForever { n = it.size }; n == 1 } }

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val favourites = libraryTab(home, 1, R.id.rl_fav_idiom)
        idle { favourites.count() == 1 }
        // The idiom marked from row 0 of the Idiom screen is expected here by its text.
        assertEquals("Break the ice", favourites.row(0).findViewById<TextView>(R.id.tv_idiom).text.toString())
        favourites.row(0).findViewById<View>(R.id.idiom_fav).performClick()
        idle { favourites.count() == 0 }
        assertEquals(0, favourites.count())
    }

    @Test
    fun aFavouriteMarkedEarlierShowsWhenTheIdiomScreenOpensAgainAndCanBeUnmarked() {
        // Holds -1 until the favourites LiveData first delivers, so a wait for 0 cannot pass
        // before any value has been read.
        var stored = -1
        db.getIdiomDao().getFavoriteIdioms().observeForever { stored = it.size }
        fun favourites() = stored
        fun open(): Idiom {
            val idioms = Robolectric.buildActivity(Idiom::class.java).setup().get()
            // The search field is visible and all four idioms are loaded before a row is clicked.
            // The idle() after it runs whatever the load posted after that point.
            idle { idioms.findViewById<View>(R.id.idiom_search).visibility == View.VISIBLE && idioms.mIdiomAdapter.idiomList.size == 4 }
            idle()
            return idioms
        }
        open().findViewById<RecyclerView>(R.id.rv_idiom).row(0).findViewById<View>(R.id.idiom_fav).performClick()
        idle { favourites() == 1 }
        assertEquals(1, favourites())

        val again = open()
        // A second Idiom activity reads the favourite state from the database again, so the first
        // row of the list it shows must carry favorited 1.
        assertEquals(1, again.mIdiomAdapter.showingList[0].favorited)
        again.findViewById<RecyclerView>(R.id.rv_idiom).row(0).findViewById<View>(R.id.idiom_fav).performClick()
        idle { favourites() == 0 }
        assertEquals(0, favourites())
    }

    @Test
    fun withTheServerDownTheIdiomScreenOffersRetry() {
        // The server is stopped before the screen is built, so the first content load already
        // fails. Setting it to null keeps tearDown from stopping it again.
        server!!.stop()
        server = null
        val idioms = Robolectric.buildActivity(Idiom::class.java).setup().get()
        // Waits for the latest dialog to show the cant-load text in a visible view. The safe call
        // keeps the condition false while no dialog exists.
        idle { ShadowDialog.getLatestDialog()?.let { visibleText(it.window!!.decorView, idioms.getString(R.string.cant_load_data)) } == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(visibleText(dialog.window!!.decorView, idioms.getString(R.string.please_check_connection)))
        assertTrue(visibleText(dialog.window!!.decorView, "Retry"))
    }

    @Test
    fun aFavouriteLessonIsSearchedAndRemovedFromTheLibrary() {
        runBlocking {
            db.getLessonDao().insertAll(listOf(
                MainLessonModel(20, "Simple Present", 20, 0, "v1", "", "Habits", 1),
                MainLessonModel(21, "Simple Past", 21, 0, "v2", "", "Finished actions", 1)))
            db.getFavoriteDao().insertFavorite(FavLessonModel(0, 20))
            db.getFavoriteDao().insertFavorite(FavLessonModel(0, 21))
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val list = libraryTab(home, 0, R.id.rl_fav_lesson)
        idle { list.count() == 2 }
        val search = home.findViewById<SearchView>(R.id.fav_lesson_search)
        // A lower-case query finds "Simple Past", so this search also ignores case.
        search.setQuery("past", false)
        assertEquals(1, list.count())
        // a result opened (and closed again): clearing the search still lists every favourite
        list.row(0).performClick()
        assertEquals(MainLessonActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        search.setQuery("", false)
        assertEquals(2, list.count())

        // The order of the two favourites in the list is not fixed, so the id to remove is read
        // from the title of row 0: "Simple Past" means 21, anything else 20.
        val removed = if (list.row(0).findViewById<TextView>(R.id.tv_fav_lesson_title).text == "Simple Past") 21 else 20
        list.row(0).findViewById<View>(R.id.img_fav_lesson_menu).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The row view is captured before the delete runs, so the tap below reaches the row being
        // removed.
        val row = list.row(0)
        // Calls the popup menu's item listener directly through its shadow, as if Delete had been
        // chosen.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.delete))
        // a tap on the row while it is being removed opens nothing
        row.performClick()
        assertEquals(null, shadowOf(home).nextStartedActivity)
        // The synchronous DAO query runs on an IO thread instead of the test's main thread, and
        // the wait ends once the removed lesson is no longer a favourite.
        idle { runBlocking(Dispatchers.IO) { !db.getFavoriteDao().isFavoriteSync(removed) } }
        assertFalse(runBlocking(Dispatchers.IO) { db.getFavoriteDao().isFavoriteSync(removed) })
        // The two ids sum to 41, so 41 - removed is the other favourite, which must stay stored;
        // if 21 was removed, 20 is checked.
        assertTrue(runBlocking(Dispatchers.IO) { db.getFavoriteDao().isFavoriteSync(41 - removed) })
        idle { list.count() == 1 }
        assertEquals(1, list.count())
    }

    @Test
    fun theLessonsTabsPagesLeaveWithIt() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.home_navigation).selectedItemId = R.id.lessons
        idle()
        libraryTab(home, 0, R.id.rl_fav_lesson)
        // Only the activity's own fragment manager is checked. After moving to the Library page,
        // none of its fragments may be a lesson-list or video page.
        assertEquals(listOf<Fragment>(), home.supportFragmentManager.fragments.filter { it is LessonFragment || it is VideoLessonFragment })
    }

    /**
     * Unlike HomePageTest's findText, this check skips hidden branches. It returns true at the
     * first visible TextView whose text equals the given string.
     */
    private fun visibleText(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is TextView && view.text.toString() == text) return true
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) if (visibleText(view.getChildAt(i), text)) return true
        return false
    }
}
