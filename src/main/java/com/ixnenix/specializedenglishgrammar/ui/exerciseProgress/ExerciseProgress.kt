/*
 * Builds the chart and the list from one history list. Each entry's x is the attempt's position
 * counted from 1, and its y is the highscore. The adapter gets the same list in the same order, so
 * point x matches row x - 1. Both listeners receive the activity.
 */
package com.ixnenix.specializedenglishgrammar.ui.exerciseProgress

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exerciseprogress.ExerciseProgressBase
import app.exerciseprogress.ProgressActionListener
import app.exerciseprogress.ProgressChartListener
import app.ui.adapter.ExerciseProgressAdapter
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.database.data.local.ExerciseData

/**
 * The detail of the exercise history the report passes as "barEntry": the scores as a line
 * chart, and one row per attempt; selecting a point scrolls to its row.
 */
class ExerciseProgress : ExerciseProgressBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exercise_progress)
        @Suppress("UNCHECKED_CAST")
        val history = (intent.getSerializableExtra("barEntry") as? ArrayList<ExerciseData>) ?: ArrayList()
        // Example: the third attempt with highscore 80 becomes Entry(3f, 80f, its title).
        val entries = history.mapIndexed { index, exercise -> Entry((index + 1).toFloat(), exercise.highscore.toFloat(), exercise.title) }
        val chart = findViewById<LineChart>(R.id.lc_exercise_progress)
        chart.data = LineData(LineDataSet(ArrayList(entries), ""))
        chart.setOnChartValueSelectedListener(ProgressChartListener(this))

        val adapter = ExerciseProgressAdapter(this, history)
        adapter.listener = ProgressActionListener(this)
        val list = findViewById<RecyclerView>(R.id.rv_exbarchart_description)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
    }
}
