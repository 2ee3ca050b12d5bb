/*
 * Holds one sublesson that Gson parses from JSON: a name, an explanation text, an about text, a
 * video URL and a sublesson id, plus a level, lesson id and unique id that have no key annotation
 * and stay writable. It implements Serializable so instances can go through Java serialization,
 * and its equality covers all eight properties.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SubLessonModel : Serializable {

    @SerializedName("judul")
    val name: String? = null

    @SerializedName("text")
    val explanation: String? = null

    @SerializedName("about")
    val about: String? = null

    @SerializedName("video")
    val videoUrl: String? = null

    @SerializedName("id_subtences")
    val sublessonId: Int? = null

    /**
     * These three are var and count in equals and hashCode, so changing one on an object already
     * stored in a hash-based set or map leaves it filed under its old hash.
     */
    var level: Int? = null
    var lessonId: Int? = null
    var uniqueId: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubLessonModel) return false

        if (name != other.name) return false
        if (explanation != other.explanation) return false
        if (about != other.about) return false
        if (videoUrl != other.videoUrl) return false
        if (sublessonId != other.sublessonId) return false
        if (level != other.level) return false
        if (lessonId != other.lessonId) return false
        if (uniqueId != other.uniqueId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (explanation?.hashCode() ?: 0)
        result = 31 * result + (about?.hashCode() ?: 0)
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (sublessonId?.hashCode() ?: 0)
        result = 31 * result + (level?.hashCode() ?: 0)
        result = 31 * result + (lessonId?.hashCode() ?: 0)
        result = 31 * result + (uniqueId?.hashCode() ?: 0)
        return result
    }

    /**
     * Here level is labeled mLevel.
     */
    override fun toString(): String {
        return "SubLessonModel(name=$name" +
                ", explanation=$explanation" +
                ", about=$about" +
                ", videoUrl=$videoUrl" +
                ", sublessonId=$sublessonId" +
                ", mLevel=$level" +
                ", lessonId=$lessonId" +
                ", uniqueId=$uniqueId)"
    }
}
