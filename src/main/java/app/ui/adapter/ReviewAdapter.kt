/*
 * Shows a list of answered review questions as RecyclerView rows, each with its number, question,
 * four options, explanation and right/wrong marks. onCreateViewHolder inflates item_review into
 * the inner ViewHolder, which sets word justification once per inflated view. onBindViewHolder
 * then fills that view from the ReviewData at the position. It renders every text field from HTML,
 * clears the previous marks, checks the chosen option and marks the options. An option is judged
 * right or wrong by comparing its text with answerKey, not by its position.
 */
package app.ui.adapter

import android.content.Context
import android.os.Build
import android.text.Layout.JUSTIFICATION_MODE_INTER_WORD
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.lesson.model.ReviewData
import com.ixnenix.specializedenglishgrammar.R
import kotlinx.android.synthetic.main.item_review.view.*

class ReviewAdapter(

        val mContext: Context,
        var mReviewList: ArrayList<ReviewData>

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Justification is set here, not in onBindViewHolder, so it runs once per inflated view and
    // carries over when the view is reused. justificationMode only exists from API 26 (O), so on
    // older devices the text keeps its default alignment.
    inner class ViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView){
        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                itemView.tv_question_review.justificationMode = JUSTIFICATION_MODE_INTER_WORD
                itemView.rb_optionA.justificationMode = JUSTIFICATION_MODE_INTER_WORD
                itemView.rb_optionB.justificationMode = JUSTIFICATION_MODE_INTER_WORD
                itemView.rb_optionC.justificationMode = JUSTIFICATION_MODE_INTER_WORD
                itemView.rb_optionD.justificationMode = JUSTIFICATION_MODE_INTER_WORD
                itemView.tv_explanation_review.justificationMode = JUSTIFICATION_MODE_INTER_WORD
            }

        }
    }

    override fun getItemCount(): Int {
        return mReviewList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast only works because onCreateViewHolder returns nothing but this ViewHolder. Any
        // other holder type would throw ClassCastException here.
        holder as ViewHolder

        val currentItem = mReviewList[position]
        val question = currentItem.question
        val optionA = currentItem.optionA
        val optionB = currentItem.optionB
        val optionC = currentItem.optionC
        val optionD = currentItem.optionD
        val answerKey = currentItem.answerKey
        val explanation = currentItem.explanation
        val answerSelected = currentItem.answerSelected
        val number = currentItem.number
        holder.itemView.tv_no_review.text = number.toString()
        // FROM_HTML_MODE_LEGACY turns markup stored in the question, option and explanation
        // strings into styled text. Block elements are separated by blank lines.
        holder.itemView.tv_question_review.text  = HtmlCompat.fromHtml(question, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.itemView.rb_optionA.text = HtmlCompat.fromHtml(optionA, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.itemView.rb_optionB.text = HtmlCompat.fromHtml(optionB, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.itemView.rb_optionC.text = HtmlCompat.fromHtml(optionC, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.itemView.rb_optionD.text = HtmlCompat.fromHtml(optionD, HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.itemView.tv_explanation_review.text = HtmlCompat.fromHtml(explanation, HtmlCompat.FROM_HTML_MODE_LEGACY)

        //--------------------------------------------hide the answer marks and clear the selections
        with(holder.itemView) {
            img_answer1.visibility = View.GONE
            img_answer2.visibility = View.GONE
            img_answer3.visibility = View.GONE
            img_answer4.visibility = View.GONE

            rb_optionA.isChecked = false
            rb_optionB.isChecked = false
            rb_optionC.isChecked = false
            rb_optionD.isChecked = false

        }

        // mark the selected option, flagging it as wrong when it is not the answer key
        if (answerSelected == 1) {
            with(holder.itemView) {
                rb_optionA.isChecked = true
                // The check compares text, so an option whose text equals answerKey never gets
                // ic_wrong.
                if (optionA != answerKey) {
                    img_answer1.visibility = View.VISIBLE
                    img_answer1.setImageResource(R.drawable.ic_wrong)
                }
            }
        }
        if (answerSelected == 2) {
            with(holder.itemView) {
                rb_optionB.isChecked = true
                if (optionB != answerKey) {
                    img_answer2.visibility = View.VISIBLE
                    img_answer2.setImageResource(R.drawable.ic_wrong)
                }
            }
        }
        if (answerSelected == 3) {
            with(holder.itemView) {
                rb_optionC.isChecked = true
                if (optionC != answerKey) {
                    img_answer3.visibility = View.VISIBLE
                    img_answer3.setImageResource(R.drawable.ic_wrong)
                }
            }
        }
        if (answerSelected == 4) {
            with(holder.itemView) {
                rb_optionD.isChecked = true
                if (optionD != answerKey) {
                    img_answer4.visibility = View.VISIBLE
                    img_answer4.setImageResource(R.drawable.ic_wrong)
                }
            }
        }

        // These correct marks run after the wrong marks. For example, with answerSelected 2 and
        // answerKey equal to optionC's text, B shows ic_wrong and C shows ic_correct. Every option
        // whose text equals answerKey gets ic_correct, so if none match, no correct mark is shown.
        if (answerKey == optionA) {
            with(holder.itemView) {
                img_answer1.visibility = View.VISIBLE
                img_answer1.setImageResource(R.drawable.ic_correct)
            }
        }
        if (answerKey == optionB) {
            with(holder.itemView) {
                img_answer2.visibility = View.VISIBLE
                img_answer2.setImageResource(R.drawable.ic_correct)
            }
        }
        if (answerKey == optionC) {
            with(holder.itemView) {
                img_answer3.visibility = View.VISIBLE
                img_answer3.setImageResource(R.drawable.ic_correct)
            }
        }
        if (answerKey == optionD) {
            with(holder.itemView) {
                img_answer4.visibility = View.VISIBLE
                img_answer4.setImageResource(R.drawable.ic_correct)
            }
        }




    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing parent lets the root layout params from item_review apply. attachToRoot is false
        // because the RecyclerView adds the row itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_review,parent,false)
        return ViewHolder(view)
    }

}
