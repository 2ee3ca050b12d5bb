package app.question.screen

import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import androidx.lifecycle.Observer

class TitleObserver(val screen: QuestionScreen): Observer<String?>{
    override fun onChanged(s: String?) {
        // Null is ignored, so selectedAnswer keeps its previous value.
        s?.let { screen.selectedAnswer = s }
    }
}
