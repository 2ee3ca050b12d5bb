package app.question.screen

/**
 * currentPosition over itemSize drives both the counter text and the percentage bar.
 */
data class QuestionProgress(
    /** Total number of questions.  */
    @JvmField
    val itemSize: Int,
    /** Current position of question.  */
    @JvmField
    val currentPosition: Int
)
