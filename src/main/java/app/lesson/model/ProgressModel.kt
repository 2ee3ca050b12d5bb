/*
 * Immutable pair of a level and its score.
 */
package app.lesson.model

data class ProgressModel(
    val level: Int,
    val score: Int
)
