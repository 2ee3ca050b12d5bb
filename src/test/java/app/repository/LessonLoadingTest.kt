/*
 * Runs SplashViewModel.loadData over a real LessonRepository, an in-memory database and ApiClient,
 * with a local ContentServer answering the lesson API on one fixed port. load observes the done
 * and error LiveData, starts loading and pumps the main looper until either fires, at most 500
 * rounds. One test checks the stored catalogue. The other starts with the server stopped and
 * expects an error and an empty table, then restarts the server and expects a second load to
 * succeed.
 */
package app.repository

import android.os.Looper
import androidx.room.Room
import app.prefs.PrefsStore
import app.remote.api.ApiClient
import com.ixnenix.specializedenglishgrammar.database.data.local.AppDatabase
import com.ixnenix.specializedenglishgrammar.ui.splashScreen.SplashViewModel
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The splash screen's loading of the lesson catalogue (SplashViewModel over LessonRepository) from the content stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LessonLoadingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The server is a nullable var so a test can stop it early and clear it, and tearDown then
     * stops only a server still running.
     */
    private var server: ContentServer? = ContentServer.start(PORT)

    @After
    fun tearDown() {
        server?.stop()
        db.close()
    }

    /** Runs loadData as the splash screen does and returns "done" or "error". */
    private fun load(): String {
        val viewModel = SplashViewModel(LessonRepository(db.getLessonDao(), ApiClient.api, PrefsStore(context)))
        var outcome = ""
        viewModel.mutableDone.observeForever { outcome = "done" }
        viewModel.error.observeForever { outcome = "error" }
        viewModel.loadData()
        repeat(500) {
            if (outcome.isEmpty()) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
        }
        return outcome
    }

    @Test
    fun lessonsAndSubLessonsFromTheServerAreStored() = runBlocking {
        assertEquals("done", load())
        // five lessons and the four sub-lessons of lessons 22 and 41
        assertEquals(9, db.getLessonDao().countLessons())
        // Row 221 is read through its LiveData, which is observed and pumped for up to 100 rounds
        // of 10 ms. It must carry the title and level that the server sent.
        val lesson22 = db.getLessonDao().getLessonById(221)
        lesson22.observeForever { }
        repeat(100) { if (lesson22.value == null) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals("Examples and usages of Indefinite articles", lesson22.value!!.title)
        assertEquals(1, lesson22.value!!.level)
    }

    @Test
    fun withTheServerDownLoadingFailsAndARetryAfterItIsUpSucceeds() = runBlocking {
        server!!.stop()
        server = null
        assertEquals("error", load())
        assertEquals(0, db.getLessonDao().countLessons())
        server = ContentServer.start(PORT)
        assertEquals("done", load())
        assertTrue(db.getLessonDao().countLessons() > 0)
    }

    /**
     * The port is taken from a content.api.url already set, as the text after its last colon and
     * before the next slash. Otherwise a server is started on port 0 so the system picks a free
     * port, then stopped, and its URL is stored in the property before its port is kept.
     */
    companion object {
        /** One port for the whole run: ApiClient reads the URL setting once. */
        val PORT: Int = System.getProperty("content.api.url")?.substringAfterLast(':')?.substringBefore('/')?.toInt()
            ?: ContentServer.start(0).let { it.stop(); val port = it.url().substringAfterLast(':').substringBefore('/').toInt(); System.setProperty("content.api.url", it.url()); port }
    }
}
