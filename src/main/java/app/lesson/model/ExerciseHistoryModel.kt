package app.lesson.model

import java.io.Serializable

/**
 * Serializable; every property is a primitive, so nothing extra is needed to serialize it.
 */
data class ExerciseHistoryModel(
    val id: Int,
    val uniqueId: Int,
    var score: Int,
    var correct: Int,
    var incorrect: Int,
    var status: Int,
    var exerciseTime: Long
) : Serializable
