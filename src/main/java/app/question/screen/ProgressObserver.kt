/*
 * Each observed QuestionProgress updates the counter text and progress bar, and copies the total
 * and position into the screen's questionCount and questionIndex.
 */
package app.question.screen

import android.widget.ProgressBar
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.questionScreen.QuestionScreen
import androidx.lifecycle.Observer

class ProgressObserver(val screen: QuestionScreen): Observer<QuestionProgress>{
    override fun onChanged(c1: QuestionProgress?) {
        screen.findViewById<TextView>(R.id.text_view_question_counter)
            .text = c1!!.currentPosition.toString() + "/" + c1.itemSize
        screen.questionCount = c1.itemSize
        // Integer percent, truncated: position 3 of 8 gives 3 * 100 / 8 = 37.
        val progress_current =
            c1.currentPosition * 100 / screen.questionCount
        screen.findViewById<ProgressBar>(R.id.pb_question)
            .progress = progress_current
        screen.questionIndex = c1.currentPosition
    }
}
