/*
 * Shows an observed question on the question screen. It stores the question as questionItem, sets
 * the instruction, renders the question text as HTML and puts options A to D on the four option
 * buttons. A null value leaves the screen unchanged.
 */
package app.question.screen

import android.widget.TextView
import app.lesson.model.QuestionModel
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import androidx.lifecycle.Observer

class QuestionDisplayObserver(val screen: QuestionScreen): Observer<QuestionModel?>{
    override fun onChanged(question: QuestionModel?) {
        question?.let {
            screen.questionItem = question
            screen.findViewById<TextView>(R.id.tv_instruction).text = question.instruction
            screen.findViewById<TextView>(R.id.tv_question).text =
                androidx.core.text.HtmlCompat.fromHtml(it.question, 63)

            screen.findViewById<TextView>(R.id.b_option1).text =
                it.optionA
            screen.findViewById<TextView>(R.id.b_option2).text =
                it.optionB
            screen.findViewById<TextView>(R.id.b_option3).text =
                it.optionC
            screen.findViewById<TextView>(R.id.b_option4).text =
                it.optionD

        }
    }
}
