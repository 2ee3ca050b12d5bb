/*
 * Holds per-exercise totals keyed by uniqueId, with a mutable highscore, counts, status and time,
 * and it is Serializable.
 */
package app.lesson.model

import java.io.Serializable

data class ExerciseModel(
    @JvmField val uniqueId: Int,
    @JvmField var highscore: Int,
    @JvmField var correct: Int,
    @JvmField var incorrect: Int,
    @JvmField var status: Int,
    @JvmField var exerciseTime: Long
) : Serializable
