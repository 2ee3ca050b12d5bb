/*
 * Shows the extras, then on first creation makes two writes. A history row for this attempt is
 * written at once. The exercise row waits until the stored highscore has been read, then takes the
 * better of the two scores and a status from it. That read comes through LiveData, so the second
 * write follows its first emission.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseResult

import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.exerciseresult.ResultScreenBase
import app.exerciseresult.saveWorkData
import app.exerciseresult.storeExerciseHistory
import app.lesson.model.ExerciseHistoryModel
import app.lesson.model.ExerciseModel
import com.ixnenix.specializedenglishgrammar.R

/**
 * The end of a quiz: correct, incorrect and score from the extras. The exercise keeps its best
 * score (status 1, good, from PASS_SCORE up; else 2, to revise) and the attempt joins its history.
 */
class ResultScreen : ResultScreenBase() {

    private val viewModel: ExerciseResultViewModel by viewModels()

    override fun getAdUnitId(): String? = "YOUR_ADMOB_AD_UNIT_ID"

    override fun getAdContainer(): RelativeLayout? = findViewById(R.id.result_ad_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_result)
        // Each missing extra defaults to 0.
        val uniqueId = intent.getIntExtra("uniqueId", 0)
        val correct = intent.getIntExtra("correct", 0)
        val incorrect = intent.getIntExtra("incorrect", 0)
        val score = intent.getIntExtra("finalScore", 0)
        val workTime = intent.getLongExtra("workTime", 0L)
        findViewById<TextView>(R.id.tv_result_title).text = intent.getStringExtra("unitName")
        findViewById<TextView>(R.id.tv_result_correct).text = correct.toString()
        findViewById<TextView>(R.id.tv_result_incorrect).text = incorrect.toString()
        findViewById<TextView>(R.id.tv_result_score).text = score.toString()
        findViewById<TextView>(R.id.tv_result_done).setOnClickListener { finish() }

        // Only on first creation, so a rotation does not add a second history row.
        if (savedInstanceState == null) {
            // Example: 70 gives 1 and 69 gives 2.
            val status = if (score >= PASS_SCORE) 1 else 2
            viewModel.storeExerciseHistory(ExerciseHistoryModel(0, uniqueId, score, correct, incorrect, status, workTime))
            val best = viewModel.workRepository.exerciseDao.getHighscore(uniqueId)
            best.observe(this, object : Observer<Int?> {
                override fun onChanged(value: Int?) {
                    // Removed after the first value, so the write below, which can change the
                    // stored highscore, does not run this again.
                    best.removeObserver(this)
                    // Example: a stored 85 with a score of 60 keeps 85 and status 1; with no
                    // stored value the score itself is used.
                    val highscore = maxOf(score, value ?: 0)
                    val bestStatus = if (highscore >= PASS_SCORE) 1 else 2
                    // Correct, incorrect and time still come from this attempt, even when the
                    // highscore is an older one.
                    viewModel.saveWorkData(ExerciseModel(uniqueId, highscore, correct, incorrect, bestStatus, workTime))
                }
            })
        }
    }

    companion object {
        const val PASS_SCORE = 70
    }
}
