/*
 * Pairs a bookmark's own id with an item's uniqueId.
 */
package app.lesson.model

data class BookmarkModel(
    @JvmField val id: Int,
    @JvmField val uniqueId: Int
)
