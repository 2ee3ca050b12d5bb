/*
 * Full lesson data, Serializable; Gson reads title, lessonId and explanation from the keys nama,
 * id_sentences and deskripsi, so renaming the properties keeps the JSON mapping.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MainLessonModel(
    @JvmField var uniqueId: Int?,
    @SerializedName("nama")
    var title: String?,
    @SerializedName("id_sentences")
    var lessonId: Int?,
    @JvmField var sublessonId: Int?,
    @SerializedName("video")
    var videoUrl: String?,
    @SerializedName("deskripsi")
    var explanation: String?,
    @SerializedName("about")
    var about: String?,
    @JvmField var level: Int
) : Serializable
