package app.lesson.model

import com.google.gson.annotations.SerializedName

/**
 * id, favorited and timed have no SerializedName, so Gson matches them by property name.
 */
data class IdiomModel(
    val id: Int,
    @SerializedName("idiom")
    val idiom: String,
    @SerializedName("meaning")
    val meaning: String,
    var favorited: Int,
    var timed: Long
)
