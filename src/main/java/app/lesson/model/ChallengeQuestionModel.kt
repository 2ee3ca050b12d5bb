/*
 * Gson fills one multiple-choice question from JSON keys that match each field name, and any
 * absent key leaves its field null, including the Int category.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName

/**
 * The answer is a plain string, so it is never checked against the four option strings.
 */
data class ChallengeQuestionModel(
    @SerializedName("instruction")
    val instruction: String? = null,
    @SerializedName("question")
    val question: String? = null,
    @SerializedName("optionA")
    val optionA: String? = null,
    @SerializedName("optionB")
    val optionB: String? = null,
    @SerializedName("optionC")
    val optionC: String? = null,
    @SerializedName("optionD")
    val optionD: String? = null,
    @SerializedName("answer")
    val answer: String? = null,
    @SerializedName("explanation")
    val explanation: String? = null,
    @SerializedName("category")
    val category: Int? = null
)
