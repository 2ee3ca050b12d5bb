/*
 * Runs one quiz session on screen. It asks the view model to load questions, and observers fill in
 * the current question, progress and chosen answer. Each tap either answers the current question
 * or moves to the next one. An answer tap submits the option, records a review entry, colours the
 * chosen card green or red, highlights the right card on a miss and locks the options until Next.
 * The right and wrong counts and the review list live only in this activity. They are handed on
 * when the results are saved and the result screen opens.
 */
package com.ixnenix.specializedenglishgrammar.ui.questionScreen

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.ads.InterstitialLoader
import app.lesson.model.QuestionModel
import app.question.screen.AdActivity
import app.question.screen.ConnectionErrorDialogAction
import app.question.screen.ProgressObserver
import app.question.screen.QuestionDisplayObserver
import app.question.screen.TitleObserver
import app.prefs.PrefsStore
import app.auth.EventObserver
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ReviewModel
import com.ixnenix.specializedenglishgrammar.ui.exerciseResult.ResultScreen
import unnamed.LoadingStateObserver

class QuestionScreen : AdActivity(), View.OnClickListener {
    val viewModel: QuestionViewModel by viewModels()

    // Set by the observers of the view model's current question, progress and selected answer
    lateinit var questionItem: QuestionModel
    var questionIndex = INITIAL_INDEX
    var questionCount = 0
    /**
     * Wall-clock milliseconds when onCreate ran; copied into every review entry and passed to the
     * result screen.
     */
    private var startTime = 0L

    /**
     * Read from the launching intent; keys the view model's question lookup and is copied into
     * review entries and the result.
     */
    private var uniqueId = 0
    lateinit var selectedAnswer: String
    /**
     * Each answer tap adds to exactly one of these two tallies, which feed the result screen and
     * its score.
     */
    private var correctCount = 0
    private var incorrectCount = 0
    /**
     * Holds one entry per answered question, because the options are disabled after each answer;
     * saved in one call when the results open.
     */
    private val reviewData = ArrayList<ReviewModel>()
    private lateinit var preferenceHelper: PrefsStore
    private lateinit var interstitialHelper: InterstitialLoader

    /**
     * Time of the previous back press, used for the two-press exit.
     */
    private var lastBackPressTime = 0L
    override val adContainer: RelativeLayout get() = findViewById(R.id.question_ad_container)
    override val adUnitId: String get() = "YOUR_AD_UNIT_ID"
    override val placementId: String get() = "YOUR_PLACEMENT_ID"

    override fun onClick(view: View) {
        // The pair is worked out for every click, including the Next card, which falls to option
        // 4; it is used only in the answer branch.
        val (clickedOption, selectedOptionView) = when (view.id) {
            R.id.b_option1 -> 1 to findViewById<TextView>(R.id.b_option1)
            R.id.b_option2 -> 2 to findViewById<TextView>(R.id.b_option2)
            R.id.b_option3 -> 3 to findViewById<TextView>(R.id.b_option3)
            else -> 4 to findViewById<TextView>(R.id.b_option4)
        }

        if (view.id == R.id.cv_next) {
            // questionIndex and questionCount come from the observers, so this choice uses their
            // last values; once the index reaches the count, Next opens the results instead of
            // advancing.
            if (questionIndex < questionCount) {
                // Advancing makes the view model publish the next question, then the options are
                // unlocked and the previous colours and blink cleared.
                viewModel.onNextClicked()
                setOptionsEnabled(true)
                resetOptionColors()
            } else {
                showResultScreen()
            }
        } else {
            // LiveData delivers setValue to active observers synchronously, so the selected-answer
            // observer has already run when the answer text is compared below.
            viewModel.submitAnswer(clickedOption)
            // Recorded before scoring, with the question index still current for this answer.
            addReviewData(clickedOption)

            if (questionItem.answerKey == selectedAnswer) {
                correctCount++
                getOptionCard(clickedOption).setCardBackgroundColor(Color.GREEN)
            } else {
                incorrectCount++
                selectedOptionView.setTextColor(Color.WHITE)
                getOptionCard(clickedOption).setCardBackgroundColor(Color.RED)
                highlightCorrectOption()
            }
            // Locks all four options so a question is answered, and counted, only once.
            setOptionsEnabled(false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question)
        preferenceHelper = PrefsStore(this)
        val unitName = intent.getStringExtra("unitName")
        val lessonId = intent.getIntExtra("lessonId", 0)
        val sublessonId = intent.getIntExtra("sublessonId", 0)
        uniqueId = intent.getIntExtra("uniqueId", 0)

        findViewById<TextView>(R.id.tv_questionTopic).text = unitName

        interstitialHelper = InterstitialLoader(this)
        // The interstitial is loaded only for users without a subscription.
        if (!preferenceHelper.isSubscribed) interstitialHelper.load("YOUR_AD_ZONE_ID")

        startTime = System.currentTimeMillis()

        findViewById<TextView>(R.id.b_option1).setOnClickListener(this)
        findViewById<TextView>(R.id.b_option2).setOnClickListener(this)
        findViewById<TextView>(R.id.b_option3).setOnClickListener(this)
        findViewById<TextView>(R.id.b_option4).setOnClickListener(this)
        findViewById<CardView>(R.id.cv_next).setOnClickListener(this)

        // setupData must run before loadQuestions, because the load reads the id set here.
        viewModel.setupData(uniqueId, lessonId, sublessonId)
        viewModel.loadQuestions()

        viewModel.isLoading.observe(this, LoadingStateObserver(0, this))
        viewModel.errorEvents.observe(this, EventObserver(ConnectionErrorDialogAction(this)))
        viewModel.currentQuestion.observe(this, QuestionDisplayObserver(this))
        viewModel.progress.observe(this, ProgressObserver(this))
        viewModel.answerSubmitted.observe(this, LoadingStateObserver(1, this))
        viewModel.selectedAnswer.observe(this, TitleObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        interstitialHelper.interstitialAd = null
    }

    override fun onBackPressed() {
        // Exit needs two presses within 2000 ms. A press at 1000 after one at 0 exits. A press at
        // 2500 only shows the toast again, because the timestamp is updated on every press.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            interstitialHelper.show(this)
            super.onBackPressed()
        } else {
            Toast.makeText(this, "Press again to finish", Toast.LENGTH_SHORT).show()
        }
        lastBackPressTime = System.currentTimeMillis()
    }

    private fun showResultScreen() {
        val resultIntent = Intent(this, ResultScreen::class.java).apply {
            putExtra("uniqueId", uniqueId)
            putExtra("correct", correctCount)
            // Integer percentage rounded down: 7 correct of 9 gives 700 / 9 = 77.
            putExtra("finalScore", correctCount * 100 / questionCount)
            putExtra("incorrect", incorrectCount)
            // Passes the start timestamp, not an elapsed duration.
            putExtra("workTime", startTime)
            putExtra("unitName", intent.getStringExtra("unitName"))
        }
        viewModel.saveQuizResults(reviewData, preferenceHelper.isSubscribed)
        startActivity(resultIntent)
        finish()
    }

    private fun setOptionsEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.b_option1).isEnabled = enabled
        findViewById<TextView>(R.id.b_option2).isEnabled = enabled
        findViewById<TextView>(R.id.b_option3).isEnabled = enabled
        findViewById<TextView>(R.id.b_option4).isEnabled = enabled
    }

    private fun highlightCorrectOption() {
        // Compares the answer key with each option text in order, so the first match wins, and a
        // key matching none of A to C highlights option 4.
        when (questionItem.answerKey) {
            questionItem.optionA -> highlightOption(findViewById(R.id.b_option1), findViewById(R.id.cv_opt1))
            questionItem.optionB -> highlightOption(findViewById(R.id.b_option2), findViewById(R.id.cv_opt2))
            questionItem.optionC -> highlightOption(findViewById(R.id.b_option3), findViewById(R.id.cv_opt3))
            else -> highlightOption(findViewById(R.id.b_option4), findViewById(R.id.cv_opt4))
        }
    }

    private fun highlightOption(optionView: TextView, optionCard: CardView) {
        optionView.setTextColor(ContextCompat.getColor(this, R.color.text_color))
        optionCard.setCardBackgroundColor(Color.GREEN)
        // The blink keeps running until resetOptionColors clears it on the next question.
        optionCard.startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink))
    }

    /**
     * Maps 1 to 3 to their cards and any other number to the fourth, matching the option numbers
     * built in onClick.
     */
    private fun getOptionCard(option: Int): CardView {
        return when(option){
            1-> findViewById(R.id.cv_opt1)
            2-> findViewById(R.id.cv_opt2)
            3-> findViewById(R.id.cv_opt3)
            else -> findViewById(R.id.cv_opt4)
        }
    }
    /**
     * Undoes both colourings from onClick, the chosen card and the highlighted correct card, and
     * stops the blink, so each question starts from the theme colours.
     */
    private fun resetOptionColors() {
        findViewById<TextView>(R.id.b_option1).apply {
            setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }
        findViewById<TextView>(R.id.b_option2).apply {
            setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }
        findViewById<TextView>(R.id.b_option3).apply {
            setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }
        findViewById<TextView>(R.id.b_option4).apply {
            setTextColor(ContextCompat.getColor(context, R.color.text_color))
        }
        findViewById<CardView>(R.id.cv_opt1).apply {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
        }
        findViewById<CardView>(R.id.cv_opt2).apply {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
        }
        findViewById<CardView>(R.id.cv_opt3).apply {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
        }
        findViewById<CardView>(R.id.cv_opt4).apply {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.card_background))
        }
        findViewById<CardView>(R.id.cv_opt1).clearAnimation()
        findViewById<CardView>(R.id.cv_opt2).clearAnimation()
        findViewById<CardView>(R.id.cv_opt3).clearAnimation()
        findViewById<CardView>(R.id.cv_opt4).clearAnimation()
    }

    private fun addReviewData(selectedOption: Int) {
        // Fields in order: 0, the exercise id, the session id, the current question index, the
        // tapped option number and the session start time.
        reviewData.add(
            ReviewModel(
            0,
            questionItem.exerciseId,
            uniqueId,
            questionIndex,
            selectedOption,
            startTime,
        )
        )
    }

    companion object {
        private const val INITIAL_INDEX = 0
    }
}
