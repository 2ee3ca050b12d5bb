package app.lesson.model

import java.io.Serializable

/**
 * Serializable; properties are all primitives. Score and time fields are mutable.
 */
data class ExerciseModel(
    val uniqueId: Int,
    var highscore: Int,
    var correct: Int,
    var incorrect: Int,
    var status: Int,
    var exerciseTime: Long
) : Serializable
