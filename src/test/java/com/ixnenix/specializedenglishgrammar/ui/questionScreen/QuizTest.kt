/*
 * Tests QuestionScreen, the quiz for one unit, against stored questions and a ContentServer
 * started for each test instance. Answers are made with answer, which picks an option button from
 * the current question's answer key and then presses Next. After the last question, the
 * ResultScreen intent is read, and the stored history, the exercises to revise and ReviewActivity
 * are checked. Other tests open the quiz from the Exercises page and its sub-topic list, and check
 * that questions are fetched from the server or that an error dialog shows when it is stopped.
 */
package com.ixnenix.specializedenglishgrammar.ui.questionScreen

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.DaggerAppComponent
import app.lesson.model.MainLessonModel
import app.lesson.model.QuestionModel
import app.repository.LessonLoadingTest
import com.ixnenix.specializedenglishgrammar.App
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.idle
import com.ixnenix.specializedenglishgrammar.texts
import com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ResultScreen
import com.ixnenix.specializedenglishgrammar.ui.exerciseReview.ReviewActivity
import com.ixnenix.specializedenglishgrammar.ui.based.HomeActivity
import com.ixnenix.specializedenglishgrammar.ui.subtopicExercise.SubtopicExercise
import com.google.android.material.bottomnavigation.BottomNavigationView
import contentserver.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A unit's quiz (QuestionScreen), its result (ResultScreen) and the review of the attempt. */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val db = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerAppComponent).getAppDatabase()
    /**
     * Nullable so that the server-down test can stop it early and tearDown skips it.
     */
    private var server: ContentServer? = ContentServer.start(LessonLoadingTest.PORT)
    /**
     * The four option buttons, in the order answer searches them.
     */
    private val options = intArrayOf(R.id.b_option1, R.id.b_option2, R.id.b_option3, R.id.b_option4)

    @After
    fun tearDown() {
        server?.stop()
    }

    /**
     * Every question offers am, is, are and be, and answer names the right one. The 20 matches
     * lesson 20, and 200 + n keeps the two questions' values apart.
     */
    private fun question(n: Int, answer: String) =
        QuestionModel("Choose.", "Question $n", "am", "is", "are", "be", answer, "", 20, null, 200 + n, 20, 0)

    private fun quiz(lessonId: Int): QuestionScreen {
        // lessonId and uniqueId both get the same value, and sublessonId 0 opens the unit itself
        // rather than a sub-topic.
        val intent = Intent(RuntimeEnvironment.getApplication(), QuestionScreen::class.java)
            .putExtra("lessonId", lessonId).putExtra("uniqueId", lessonId).putExtra("sublessonId", 0)
            .putExtra("unitName", "Unit $lessonId")
        return Robolectric.buildActivity(QuestionScreen::class.java, intent).setup().get()
    }

    private fun shownQuestion(screen: QuestionScreen) = screen.findViewById<TextView>(R.id.tv_question).text.toString()

    /** Taps the right option, or a wrong one, then Next. */
    private fun answer(screen: QuestionScreen, right: Boolean) {
        // Takes the first option whose text equals the answer key when right is true, or the first
        // that differs when it is false. first throws if no option fits.
        val id = options.first { (screen.findViewById<TextView>(it).text == screen.questionItem.answerKey) == right }
        screen.findViewById<View>(id).performClick()
        idle()
        screen.findViewById<View>(R.id.cv_next).performClick()
        idle()
    }

    @Test
    fun storedQuestionsAnsweredRightAndWrongEndOnTheResultAndAreStored() {
        runBlocking {
            db.getLessonDao().insert(MainLessonModel(20, "Simple Present", 20, 0, "v", "", "Habits", 1))
            db.getQuestionDao().insert(listOf(question(1, "is"), question(2, "are")))
        }
        val screen = quiz(20)
        // The shown question starts with "Question" only once a stored question has been loaded.
        idle { shownQuestion(screen).startsWith("Question") }
        answer(screen, right = true)
        answer(screen, right = false)
        val result = shadowOf(screen).nextStartedActivity
        assertEquals(ResultScreen::class.java.name, result.component!!.className)
        // One right and one wrong answer out of two give 1 correct, 1 incorrect and a final score
        // of 1 / 2 × 100 = 50.
        assertEquals(1, result.getIntExtra("correct", -1))
        assertEquals(1, result.getIntExtra("incorrect", -1))
        assertEquals(50, result.getIntExtra("finalScore", -1))
        assertEquals("Unit 20", result.getStringExtra("unitName"))

        val resultScreen = Robolectric.buildActivity(ResultScreen::class.java, result).setup().get()
        idle()
        assertEquals("50", resultScreen.findViewById<TextView>(R.id.tv_result_score).text.toString())
        // The attempt's workTime from the result intent is passed to ReviewActivity to pick which
        // attempt to review.
        val workTime = result.getLongExtra("workTime", 0)
        val history = db.getExerciseHistoryDao().getAllExerciseHistory()
        var historyList: List<*>? = null
        history.observeForever { historyList = it }
        idle { historyList?.isNotEmpty() == true }
        assertEquals(1, historyList!!.size)
        // a score under 70 puts the unit among the exercises to revise, with its history entry
        val revise = db.getExerciseDao().getReviewExercises()
        var reviseList: List<*>? = null
        revise.observeForever { reviseList = it }
        idle { reviseList?.isNotEmpty() == true }
        assertEquals(1, reviseList!!.size)

        val review = Robolectric.buildActivity(ReviewActivity::class.java,
            Intent().putExtra("title", "Unit 20").putExtra("workTime", workTime)).setup().get()
        val rows = review.findViewById<RecyclerView>(R.id.rv_review)
        idle { (rows.adapter?.itemCount ?: 0) == 2 }
        // The review lists one row for each of the two questions answered.
        assertEquals(2, rows.adapter!!.itemCount)
    }

    /**
     * Lays the list out at 1080 by 8000 pixels, then returns the first laid-out row whose texts
     * include the given string; it throws if none does.
     */
    private fun RecyclerView.row(text: String): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 8000)
        return (0 until childCount).map { getChildAt(it) }.first { texts(it).contains(text) }
    }

    @Test
    fun theExercisesPageOpensAUnitsQuizOrItsSubTopicExercises() {
        runBlocking {
            db.getLessonDao().insertAll(listOf(
                MainLessonModel(20, "Simple Present", 20, 0, "v", "", "Habits", 1),
                MainLessonModel(22, "Articles", 22, 0, "v", "", "A, an, the", 1),
                MainLessonModel(221, "Indefinite articles", 22, 1, "v", "", "A and an", 1),
                MainLessonModel(222, "Definite article", 22, 2, "v", "", "The", 1)))
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.home_navigation).selectedItemId = R.id.exercise
        // Four lessons are stored but only two units are expected: 221 and 222 share 22 with
        // Articles in their third argument and have sub-topic numbers 1 and 2.
        idle { (home.findViewById<RecyclerView>(R.id.rv_exercise_topic)?.adapter?.itemCount ?: 0) == 2 }
        val units = home.findViewById<RecyclerView>(R.id.rv_exercise_topic)
        units.row("Simple Present").performClick()
        val quiz = shadowOf(home).nextStartedActivity
        assertEquals(QuestionScreen::class.java.name, quiz.component!!.className)
        assertEquals(20, quiz.getIntExtra("lessonId", 0))

        // Articles has sub-topics, so its row opens SubtopicExercise instead of a quiz.
        units.row("Articles").performClick()
        val subTopics = shadowOf(home).nextStartedActivity
        assertEquals(SubtopicExercise::class.java.name, subTopics.component!!.className)
        val screen = Robolectric.buildActivity(SubtopicExercise::class.java, subTopics).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_subtopic_exercise)
        idle { (list.adapter?.itemCount ?: 0) == 2 }
        list.row("Definite article").performClick()
        val subQuiz = shadowOf(screen).nextStartedActivity
        assertEquals(QuestionScreen::class.java.name, subQuiz.component!!.className)
        assertEquals(22, subQuiz.getIntExtra("lessonId", 0))
        // Lesson 222 carries 22 and 2 as its third and fourth arguments, and these come back as
        // lessonId and sublessonId.
        assertEquals(2, subQuiz.getIntExtra("sublessonId", 0))
    }

    @Test
    fun withNoStoredQuestionsTheyComeFromTheServer() {
        // Lesson 21 has no stored questions, so the quiz has to get them from the server.
        val screen = quiz(21)
        idle { shownQuestion(screen).isNotEmpty() }
        assertTrue(shownQuestion(screen).isNotEmpty())
        // The fetched questions must also be stored, so the database query for lesson 21 returns
        // rows.
        assertTrue(runBlocking(Dispatchers.IO) { db.getQuestionDao().getByUniqueId(21) }.isNotEmpty())
    }

    @Test
    fun withTheServerDownTheErrorDialogShows() {
        // Stopped before the quiz is built, so the first request already fails. Setting it to null
        // keeps tearDown from stopping it again.
        server!!.stop()
        server = null
        quiz(21)
        idle { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("Can't load data"))
    }

}
