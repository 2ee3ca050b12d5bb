/*
 * Lists the exercises marked for revision in a vertical list. onCreate wires an adapter over an
 * empty list, then observes the exercise DAO's review query through the view model's repository.
 * Each non-null, non-empty emission refills the adapter's list in place, redraws it, and sets a
 * click listener that wraps a ReviseClickHandler holding this activity. Null or empty emissions
 * change nothing, so the previous list stays on screen.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseToRevise

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ExerciseTopicAdapter
import app.revise.click.ExerciseToReviseBase
import app.revise.click.ReviseItemClickListener
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData
import kotlinx.android.synthetic.main.activity_exercise_to_revise.*

class ExerciseToReviseActvity : ExerciseToReviseBase() {
    private lateinit var adapter: ExerciseTopicAdapter
    private val viewModel: ExerciseToReviseViewModel by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_to_revise)
        // Starts empty, so nothing is drawn until the first non-empty emission.
        var exercises = ArrayList<ExerciseData>()
        adapter = ExerciseTopicAdapter(this, exercises)
        rv_exercise_topic_xtv.setHasFixedSize(true)
        rv_exercise_topic_xtv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv_exercise_topic_xtv.adapter = adapter
        viewModel.workRepository.exerciseDao.getReviewExercises().observe(this) { data ->
            if (data != null && data.isNotEmpty()) {
                // Each non-empty emission replaces the adapter's list.
                adapter.exercises.clear()
                adapter.exercises.addAll(data as ArrayList<ExerciseData>)
                adapter.notifyDataSetChanged()
                // A new listener and handler are built on every such emission, replacing the
                // previous ones.
                adapter.listener = ReviseItemClickListener(ReviseClickHandler(this))


            }
        }
    }

    /** The screen the revise list's clicks start from. */
    class ReviseClickHandler(val activity: ExerciseToReviseActvity)
}
