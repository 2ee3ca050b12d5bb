package app.lesson.model

/**
 * It carries no SerializedName keys, so any JSON it is read from must use these exact property
 * names.
 */
data class ReviewData (
        val instruction: String,
        val question: String,
        val optionA: String,
        val optionB: String,
        val optionC: String,
        val optionD: String,
        val answerKey: String,
        val explanation: String,
        var uniqueId: Int,
        var number: Int,
        var answerSelected: Int // Answer Selected is used to record user answer
)
