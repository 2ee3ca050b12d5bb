/*
 * Records one stored exercise attempt: id and uniqueId stay fixed, while the score, the counts,
 * status and exerciseTime can be changed. Serializable lets it go through Java serialization.
 */
package app.lesson.model

import java.io.Serializable

data class ExerciseHistoryModel(
    @JvmField val id: Int,
    @JvmField val uniqueId: Int,
    @JvmField var score: Int,
    @JvmField var correct: Int,
    @JvmField var incorrect: Int,
    @JvmField var status: Int,
    @JvmField var exerciseTime: Long
) : Serializable
