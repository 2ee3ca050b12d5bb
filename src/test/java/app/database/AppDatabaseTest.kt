/*
 * Checks the Room DAOs of AppDatabase. Each test gets a new in-memory database, which allows
 * main-thread queries so that suspend and plain calls can run in runBlocking on the test thread.
 * LiveData queries are read through the value extension, which observes and pumps the main looper
 * until a first value arrives. Each test fills one or two tables, then checks ordering, filtering,
 * replacement on a repeated key, deduplication and deletion in what the queries return. The
 * database is closed after every test.
 */
package app.database

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.lesson.model.BookmarkModel
import app.lesson.model.ExerciseHistoryModel
import app.lesson.model.ExerciseModel
import app.lesson.model.FavLessonModel
import app.lesson.model.IdiomModel
import app.lesson.model.MainLessonModel
import app.lesson.model.PurchaseModel
import app.lesson.model.QuestionModel
import com.ixnenix.specializedenglishgrammar.database.data.local.AppDatabase
import com.ixnenix.specializedenglishgrammar.database.data.local.ReviewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The DAO implementations over the tables that AppDatabase_Impl creates, grouped by table. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    private val db: AppDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    /** Observes until Room has delivered the first value (it computes off the main thread). */
    private fun <T> LiveData<T>.value(): T? {
        // The observer only sets the flag, and the value is read from the LiveData afterwards. The
        // wait is at most 300 rounds of a 10 ms sleep plus a looper idle, about 3 seconds, and
        // rounds after delivery do nothing. If nothing arrives in time, the current value,
        // possibly null, is returned and the caller's !! fails.
        var delivered = false
        observeForever { delivered = true }
        repeat(300) {
            if (!delivered) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        return value
    }

    private fun lesson(uniqueId: Int, lessonId: Int, sublessonId: Int, video: String?, level: Int) =
        MainLessonModel(uniqueId, "Lesson $uniqueId", lessonId, sublessonId, video, "explained", "about $uniqueId", level)

    @Test
    fun lessonsAreStoredAndReadBack() = runBlocking {
        val lessons = db.getLessonDao()
        lessons.insertAll(listOf(lesson(20, 20, 0, "vid20", 1), lesson(21, 21, 0, "", 2)))
        // Lesson 201 shares lessonId 20 but has sublessonId 1. So it counts among the 3 lessons
        // and is the one sub-lesson of 20, yet it is not among the summaries, which list only 20
        // and 21.
        lessons.insert(lesson(201, 20, 1, null, 1))
        assertEquals(3, lessons.countLessons())
        assertEquals(listOf(20, 21), lessons.getLessonSummaries().value()!!.map { it.uniqueId })
        assertEquals(listOf(201), lessons.getSublessons(20).value()!!.map { it.uniqueId })
        // Lesson 21 has an empty video and 201 a null one, and only vid20 is listed, so the video
        // list leaves out both.
        assertEquals(listOf("vid20"), lessons.getVideoLessons().value()!!.map { it.video })
        assertEquals("vid20", lessons.getLessonById(20).value()!!.videoUrl)
    }

    @Test
    fun bookmarkRowIsReplacedAndFavouriteSavedTwiceStaysOne() = runBlocking {
        db.getLessonDao().insertAll(listOf(lesson(20, 20, 0, "v", 1), lesson(21, 21, 0, "w", 1)))
        val bookmarks = db.getBookmarkDao()
        bookmarks.insert(BookmarkModel(1, 20))
        // Both bookmarks use key 1, so this insert replaces the first. The joined lesson is 21,
        // and lesson 20 no longer counts as bookmarked.
        bookmarks.insert(BookmarkModel(1, 21))
        assertEquals(21, bookmarks.getBookmarkedLessons().value()!!.uniqueId)
        assertTrue(bookmarks.existsByUniqueId(21).value()!!)
        assertFalse(bookmarks.existsByUniqueId(20).value()!!)

        val favourites = db.getFavoriteDao()
        // The same favourite inserted twice still lists lesson 20 once. After deleteFavorite(20)
        // the list is empty and the isFavorite LiveData reads false.
        favourites.insertFavorite(FavLessonModel(0, 20))
        favourites.insertFavorite(FavLessonModel(0, 20))
        assertEquals(listOf(20), favourites.getFavorites().value()!!.map { it.uniqueId })
        assertTrue(favourites.isFavoriteSync(20))
        favourites.deleteFavorite(20)
        assertEquals(emptyList<Int>(), favourites.getFavorites().value()!!.map { it.uniqueId })
        assertFalse(favourites.isFavorite(20).value()!!)
    }

    @Test
    fun goodAndToReviseListsFollowTheStoredStatus() = runBlocking {
        db.getLessonDao().insertAll(listOf(lesson(20, 20, 0, "v", 1), lesson(21, 21, 0, "w", 2)))
        val work = db.getExerciseDao()
        // The fifth argument decides the list: 1 puts a row in the completed list and 2 in the
        // review list, as the next two assertions show.
        work.insert(ExerciseModel(20, 90, 9, 1, 1, 1000L))
        work.insert(ExerciseModel(21, 30, 3, 7, 2, 2000L))
        assertEquals(listOf(20), work.getCompletedExercises().value()!!.map { it.uniqueId })
        assertEquals(listOf(21), work.getReviewExercises().value()!!.map { it.uniqueId })
        // The average covers both rows whatever their status: (90 + 30) / 2 = 60.
        assertEquals(60, work.getAverageHighscore().value())
        // A second row for uniqueId 21 replaces the first. With status 1 it moves to the completed
        // list, which now starts with it, and the review list is left empty.
        work.insert(ExerciseModel(21, 80, 8, 2, 1, 3000L))
        assertEquals(listOf(21, 20), work.getCompletedExercises().value()!!.map { it.uniqueId })
        assertEquals(emptyList<Int>(), work.getReviewExercises().value()!!.map { it.uniqueId })

        val history = db.getExerciseHistoryDao()
        // History rows are added, not replaced. Both rows for uniqueId 20 come back, 50 then 90.
        history.insert(ExerciseHistoryModel(0, 20, 50, 5, 5, 2, 1000L))
        history.insert(ExerciseHistoryModel(0, 20, 90, 9, 1, 1, 2000L))
        assertEquals(listOf(50, 90), history.getAllExerciseHistory().value()!!.map { it.highscore })
    }

    @Test
    fun questionsAndTheReviewOfAnAttempt() = runBlocking {
        val q = { id: Int -> QuestionModel("Choose", "Q$id", "a", "b", "c", "d", "a", "because", 20, null, id, 20, 1) }
        db.getQuestionDao().insert(listOf(q(1), q(2)))
        assertEquals(listOf("Q1", "Q2"), db.getQuestionDao().getByUniqueId(20).map { it.question })

        val reviews = db.getReviewDao()
        // The reviews stored at time 500 hold answers 2 and 1. A further row at 900 for question 1
        // leaves them alone, so the 500 read still pairs Q1 with 2 and Q2 with 1, joined to the
        // question text.
        reviews.insert(listOf(ReviewModel(0, 1, 20, 1, 2, 500L), ReviewModel(0, 2, 20, 2, 1, 500L)))
        reviews.insert(listOf(ReviewModel(0, 1, 20, 1, 1, 900L)))
        assertEquals(listOf("Q1" to 2, "Q2" to 1), reviews.getReviewQuestions(500L).value()!!.map { it.question to it.answerSelected })
        // After replaceReviews with one row at 700, no review at 500 is left and the 700 read
        // gives answer 3.
        reviews.replaceReviews(listOf(ReviewModel(0, 2, 20, 1, 3, 700L)))
        assertEquals(emptyList<String>(), reviews.getReviewQuestions(500L).value()!!.map { it.question })
        assertEquals(listOf(3), reviews.getReviewQuestions(700L).value()!!.map { it.answerSelected })
    }

    @Test
    fun idiomsLoadedTwiceStayOneCopyAndFavouritesFollowTheFlag() = runBlocking {
        val idioms = db.getIdiomDao()
        val list = listOf(IdiomModel(0, "break the ice", "start a talk", 0, 0L), IdiomModel(0, "piece of cake", "easy", 0, 0L))
        // Loading the same two idioms twice leaves two rows, so a repeated load does not duplicate
        // them.
        idioms.insertAll(list)
        idioms.insertAll(list)
        val stored = idioms.getAllIdioms().value()!!
        assertEquals(2, stored.size)
        idioms.updateFavorite(stored.first { it.idiom == "piece of cake" }.id, 1, 42L)
        assertEquals(listOf("piece of cake"), idioms.getFavoriteIdioms().value()!!.map { it.idiom })
    }

    @Test
    fun purchaseReadBackEqualsTheOneStored() = runBlocking {
        val purchases = db.getPurchaseDao()
        assertNull(purchases.getLatestPurchase().value())
        val stored = PurchaseModel(0, 1000L, 2000L, true, "ID", 0, "GPA.1", 0, 990000L, "USD", 1, null, null, null,
            "a@b.example", "monthly_subscription", "token-1", true)
        purchases.insert(stored)
        val read = purchases.getLatestPurchase().value()!!
        assertEquals(listOf(stored.orderId, stored.expiryTimeMillis, stored.autoRenewing, stored.priceAmountMicros, stored.obfuscatedAccountId, stored.obfuscatedProfileId, stored.acknowledged),
            listOf(read.orderId, read.expiryTimeMillis, read.autoRenewing, read.priceAmountMicros, read.obfuscatedAccountId, read.obfuscatedProfileId, read.acknowledged))
        assertEquals(true, purchases.existsByOrderId("GPA.1"))
        assertTrue(purchases.hasPurchases())
        purchases.deleteAll()
        assertFalse(purchases.hasPurchases())
    }
}
