/*
 * Loads the questions once, then moves through them with showQuestion. Each call cancels the
 * running timer, fills the views, rebinds the four option taps and starts a new countdown. Each
 * tap scores and calls showQuestion with the next index. Once the index reaches the list size,
 * finishChallenge keeps the best score, submits this one and shows the closing dialog.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import app.calvitor.ChallengeTimer
import app.calvitor.ResultDialogClickListener
import app.content.sync.AccountSyncHelper
import app.lesson.model.ChallengeQuestionModel
import app.prefs.PrefsStore
import app.remote.api.ApiClient
import com.ixnenix.specializedenglishgrammar.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The timed expert challenge: the questions of grammar_competition one at a time, each with its
 * countdown; a right answer scores POINTS. At the end the score is kept and sent, and the end
 * dialog leads to the ranking.
 */
class CalviTorActivity : AppCompatActivity() {

    var questions: List<ChallengeQuestionModel> = emptyList()
    var currentQuestionIndex = 0
    private var score = 0
    private var timer: ChallengeTimer? = null
    private val optionIds = intArrayOf(R.id.tv_challenge_option1, R.id.tv_challenge_option2, R.id.tv_challenge_option3, R.id.tv_challenge_option4)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_challenge)
        // Retrofit delivers these callbacks on the main thread, so they can touch views directly.
        ApiClient.api.getGrammarCompetitions().enqueue(object : Callback<ArrayList<ChallengeQuestionModel>> {
            override fun onResponse(call: Call<ArrayList<ChallengeQuestionModel>>, response: Response<ArrayList<ChallengeQuestionModel>>) {
                // A response without a body gives an empty list, and showQuestion(0) then ends the
                // challenge at once with score 0.
                questions = response.body() ?: emptyList()
                showQuestion(0, questions)
            }

            override fun onFailure(call: Call<ArrayList<ChallengeQuestionModel>>, t: Throwable) {
                findViewById<TextView>(R.id.tv_challenge_question).setText(R.string.please_check_connection)
            }
        })
    }

    fun showQuestion(index: Int, questions: List<ChallengeQuestionModel>) {
        timer?.cancel()
        currentQuestionIndex = index
        // Example: with 10 questions, a tap on index 9 calls showQuestion(10), which finishes.
        if (index >= questions.size) {
            finishChallenge()
            return
        }
        val question = questions[index]
        findViewById<TextView>(R.id.tv_challenge_question).text =
            HtmlCompat.fromHtml(question.question ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        findViewById<TextView>(R.id.tv_challenge_counter).text = "${index + 1}/${questions.size}"
        val options = listOf(question.optionA, question.optionB, question.optionC, question.optionD)
        for (i in optionIds.indices) {
            val option = findViewById<TextView>(optionIds[i])
            option.text = options[i]
            option.setOnClickListener {
                // Any tap moves on, but only an option whose text equals answer exactly adds
                // POINTS; 7 right out of 10 gives 350.
                if (options[i] == question.answer) score += POINTS
                findViewById<TextView>(R.id.tv_challenge_score).text = score.toString()
                showQuestion(currentQuestionIndex + 1, questions)
            }
        }
        // SECONDS_PER_QUESTION * 1000L gives a 20000 ms countdown that ticks every 1000 ms.
        timer = ChallengeTimer(this, Calendar.getInstance(), SimpleDateFormat("mm:ss", Locale.getDefault()), SECONDS_PER_QUESTION * 1000L, 1000L)
            .also { it.start() }
    }

    private fun finishChallenge() {
        val prefs = PrefsStore(this).preferences
        // Keeps the best: a stored 300 and a new 250 leave 300, and with nothing stored the
        // default 0 lets any positive score in.
        if (score > prefs.getInt("challenge_score", 0)) prefs.edit().putInt("challenge_score", score).apply()
        prefs.edit().putBoolean("challenge_score_saved", false).apply()
        // The score of this run is submitted even when it is below the stored best.
        AccountSyncHelper(this).submitChallengeScore(score)
        setResult(Activity.RESULT_OK)

        val button = Button(this)
        button.text = getString(R.string.see_ranking)
        val dialog = AlertDialog.Builder(this)
            .setTitle(getString(R.string.challenge_over))
            .setMessage(getString(R.string.challenge_score, score))
            .setView(button)
            .setCancelable(false)
            .create()
        // Set after create because the listener needs the dialog, which Back cannot dismiss since
        // it is not cancelable.
        button.setOnClickListener(ResultDialogClickListener(this, dialog))
        dialog.show()
    }

    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    companion object {
        const val POINTS = 50
        const val SECONDS_PER_QUESTION = 20
    }
}
