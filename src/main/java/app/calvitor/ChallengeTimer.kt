/*
 * Runs one question's countdown for the challenge activity. Each tick formats the remaining time
 * into the running-time label, and the finish moves the activity on to its next question.
 */
package app.calvitor

import android.graphics.Color
import android.os.CountDownTimer
import android.widget.TextView
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.exerciseChallenge.CalviTorActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ChallengeTimer(
    private val activity: CalviTorActivity,
    private val calendar: Calendar,
    private var formatter: SimpleDateFormat,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onFinish() {
        // The pre-increment updates the activity's own index first, so the next question's index
        // is passed in.
        activity.showQuestion(++activity.currentQuestionIndex, activity.questions)
    }

    override fun onTick(millisUntilFinished: Long) {
        calendar.setTimeInMillis(millisUntilFinished)

        val time = formatter.format(calendar.time)
        activity.findViewById<TextView>(R.id.tv_running_time).text = time
        // Below six seconds the label turns red, and nothing here turns it back.
        if (millisUntilFinished < 6000) {
            activity.findViewById<TextView>(R.id.tv_running_time).setTextColor(Color.RED)
        }
        // Under ten seconds only the seconds are shown
        if (millisUntilFinished < 10000) {
            // The new formatter only takes effect on the next tick, since this tick's text is
            // already set.
            formatter = SimpleDateFormat("s", Locale.getDefault())
        }
    }
}
