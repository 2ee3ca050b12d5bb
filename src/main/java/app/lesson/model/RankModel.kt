/*
 * Holds one ranking entry that Gson parses from JSON: a name, an image URL, two scores and a
 * string id, compared by value over all five fields.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName

class RankModel {
    @SerializedName("name")
    val name: String? = null

    @SerializedName("image_url")
    val imageUrl: String? = null

    @SerializedName("average_score")
    val averageScore: Int? = null

    @SerializedName("challenge1_score")
    val challenge1Score: Int? = null

    @SerializedName("uniq_id")
    val uniqueId: String? = null

    /**
     * Two entries are equal only when all five fields match, with null matching only null, so a
     * set or map treats reloaded copies of the same entry as one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankModel) return false

        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (averageScore != other.averageScore) return false
        if (challenge1Score != other.challenge1Score) return false
        if (uniqueId != other.uniqueId) return false

        return true
    }

    override fun hashCode(): Int {
        // For name, Kotlin's nullable hashCode extension gives 0 when it is null, just as the
        // elvis form does for the other fields; each step multiplies by 31 and lets Int overflow
        // wrap.
        var result = name.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (averageScore?.hashCode() ?: 0)
        result = 31 * result + (challenge1Score?.hashCode() ?: 0)
        result = 31 * result + (uniqueId?.hashCode() ?: 0)
        return result
    }

    /**
     * Some labels use the JSON key spellings, and challenge1Score prints as challenge_score, so
     * log text does not match the property names.
     */
    override fun toString(): String {
        return "RankModel(name=$name" +
                ", image_url=$imageUrl" +
                ", average_score=$averageScore" +
                ", challenge_score=$challenge1Score" +
                ", uniqueId=$uniqueId)"
    }
}
