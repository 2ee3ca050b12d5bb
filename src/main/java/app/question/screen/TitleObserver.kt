package app.question.screen

import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import o.t.z

class TitleObserver(val screen: QuestionScreen): z<String>{
    override fun d(s: String?) {
        // Null is ignored, so selectedAnswer keeps its previous value.
        s?.let { screen.selectedAnswer = s }
    }
}
