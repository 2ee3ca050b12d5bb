/*
 * Holds one multiple-choice question that Gson parses from JSON: the instruction, the question,
 * four option texts, the answer key, an explanation and the ids that tie it to a lesson, sublesson
 * and exercise.
 */
package app.lesson.model

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names: "sentences" fills lessonId and "subtences" fills
 * sublessonId, which is the only nullable id; uniqueId and updateKey have no key annotation, so
 * Gson matches them by field name.
 */
data class QuestionModel (
        @SerializedName("instruction")
        val instruction: String,
        @SerializedName("question")
        val question: String, // The question itself
        @SerializedName("optionA")
        val optionA: String,
        @SerializedName("optionB")
        val optionB: String,
        @SerializedName("optionC")
        val optionC: String,
        @SerializedName("optionD")
        val optionD: String,
        @SerializedName("answer")
        val answerKey: String,
        @SerializedName("explanation")
        val explanation: String, // Explanation of the question
        @SerializedName("sentences")
        val lessonId: Int, // Each question relatable with lesson id
        @SerializedName("subtences")
        val sublessonId: Int?,
        @SerializedName("id_exercise")
        val exerciseId: Int,
        @JvmField var uniqueId: Int,
        @JvmField var updateKey: Int
        )
