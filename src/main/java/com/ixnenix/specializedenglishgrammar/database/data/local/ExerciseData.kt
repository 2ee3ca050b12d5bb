/*
 * Parcelable record pairing an exercise's fixed ids and title with its mutable score, answer
 * counts and work time.
 */
package com.ixnenix.specializedenglishgrammar.database.data.local

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ExerciseData(val uniqueId: Int, val lessonId: Int,
                   val sublessonId: Int, val title: String,
                   var highscore: Int, var correct: Int,
                   var incorrect: Int, var workTime: Long) : Parcelable
