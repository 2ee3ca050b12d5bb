package app.lesson.model

/**
 * Holds a row id and the uniqueId that links to the lesson models.
 */
data class BookmarkModel(
    val id: Int,
    val uniqueId: Int
)
