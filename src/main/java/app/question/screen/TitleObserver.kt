/*
 * Stores each non-null observed string as the screen's selectedAnswer; null values are ignored.
 */
package app.question.screen

import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import androidx.lifecycle.Observer

class TitleObserver(val screen: QuestionScreen): Observer<String?>{
    override fun onChanged(answer: String?) {
        answer?.let { screen.selectedAnswer = answer }
    }
}
