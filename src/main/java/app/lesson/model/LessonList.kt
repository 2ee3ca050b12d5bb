/*
 * One row of a lesson list; bookmarkedId and about are nullable.
 */
package app.lesson.model

data class LessonList(
    var title: String,
    var lessonId: Int,
    var uniqueId: Int,
    var sublessonId: Int,
    var bookmarkedId: Int?,
    var level: Int,
    var about: String?
)
