/*
 * Links a favorite row's own id to an item's uniqueId.
 */
package app.lesson.model

data class FavLessonModel(
    @JvmField val id: Int,
    @JvmField val uniqueId: Int
)
