/*
 * Idiom entry whose idiom and meaning Gson reads from JSON keys; favorited and timed are mutable.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName

data class IdiomModel(
    @JvmField val id: Int,
    @SerializedName("idiom")
    val idiom: String,
    @SerializedName("meaning")
    val meaning: String,
    @JvmField var favorited: Int,
    @JvmField var timed: Long
)
