/*
 * Takes the title and lesson id from the intent, then observes that lesson's exercises in the
 * database. Each emission builds a new SubtopicAdapter. Its click listener holds the observer,
 * which also carries the lesson id.
 */
package com.ixnenix.specializedenglishgrammar.ui.subtopicExercise

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdCounter
import app.ui.adapter.SubtopicAdapter
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import p.e.a.p.subtopic.SubtopicExerciseBase
import p.e.a.p.subtopic.SubtopicItemClickListener

/** The exercises of one lesson ("lessonId"), each opening QuestionScreen. */
class SubtopicExercise : SubtopicExerciseBase() {

    private val viewModel: SubtopicExerciseListViewModel by viewModels()
    lateinit var sessionState: AdCounter

    override fun getAdUnitId(): String? = "YOUR_ADMOB_AD_UNIT_ID"

    override fun getAdContainer(): RelativeLayout? = findViewById(R.id.subtopic_ad_container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subtopic_exercise)
        title = intent.getStringExtra("unitName")
        sessionState = AdCounter(this)
        // A missing extra gives lesson 0.
        val lessonId = intent.getIntExtra("lessonId", 0)
        // Observed with the activity, so each change to the lesson's exercises rebuilds the list.
        viewModel.workRepository.exerciseDao.getExercisesForLesson(lessonId)
            .observe(this, ExerciseObserver(this, lessonId))
    }

    /** Lists the lesson's exercises; a tap opens the exercise's questions. */
    class ExerciseObserver(val subtopicExercise: SubtopicExercise, val lessonId: Int) : Observer<List<ExerciseData>> {
        override fun onChanged(value: List<ExerciseData>) {
            // A new adapter over a copy of the emitted list replaces the previous one.
            val adapter = SubtopicAdapter(subtopicExercise, ArrayList(value))
            adapter.setOnClickListener(SubtopicItemClickListener(this))
            val list = subtopicExercise.findViewById<RecyclerView>(R.id.rv_subtopic_exercise)
            list.layoutManager = LinearLayoutManager(subtopicExercise)
            list.adapter = adapter
        }
    }
}
