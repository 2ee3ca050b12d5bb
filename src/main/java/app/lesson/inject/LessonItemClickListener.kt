/*
 * Opens the lesson screen for a tapped row, passing the uniqueId of the item at that position in
 * the adapter's visible list as an Intent extra; each tap by a non-premium user also advances the
 * session count.
 */
package app.lesson.inject

import android.content.Intent
import app.ui.adapter.TopicAdapter
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonFragment

class LessonItemClickListener(private val holder: LessonFragment.LessonListObserver) :
    TopicAdapter.TopicClickListener {
    override fun onItemClick(position: Int) {
        val intent = Intent(
            holder.fragment.lifecycleActivity,
            MainLessonActivity::class.java
        )
        // Indexes the filtered listToShow, so the position must match the list the adapter is
        // currently showing.
        val list = holder.fragment.exampleAdapter.listToShow[position]
        intent.putExtra("uniqueId", list.uniqueId)
        holder.fragment.startActivity(intent)

        if (!holder.fragment.preferenceHelper.isPremium()) holder.fragment.sessionState.advanceCount()

    }
}
