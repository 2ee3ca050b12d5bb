/*
 * Wraps the list of sublessons that Gson reads from the "subtences" JSON key.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName

class SubParentModel {

    @SerializedName("subtences")
    var sublessonModels: List<SubLessonModel>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubParentModel) return false

        // List equality goes element by element in order, using SubLessonModel.equals, and two
        // null lists count as equal.
        if (sublessonModels != other.sublessonModels) return false

        return true
    }

    override fun hashCode(): Int {
        return sublessonModels?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "SubParentModel(sublessonModel=$sublessonModels)"
    }
}
