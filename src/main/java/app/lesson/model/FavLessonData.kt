/*
 * Lesson details for a favorite entry, where video and about are nullable.
 */
package app.lesson.model

data class FavLessonData(
    var title: String,
    var uniqueId: Int,
    var lessonId: Int,
    var sublessonId: Int,
    var video: String?,
    var about: String?
)
