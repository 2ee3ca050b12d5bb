package app.lesson.model

/**
 * Gives each video a unique id.
 */
data class VideoLessonList(
    var title: String, var lessonId: Int, var sublessonId: Int,
    var uniqueId: Int,
    var level: Int,
    var video: String?,
    var about: String?
)
