/*
 * Filters the video lessons shown by VideoLessonFragment in response to a SearchView. A submit or
 * a cleared query builds a fresh VideoLessonAdapter, stores it in the fragment's adapter field and
 * attaches it to the rv__video_lesson RecyclerView. Both callbacks return false, so the SearchView
 * keeps its default handling.
 */
package p.e.a.p.fragment

import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.lesson.model.VideoLessonList
import app.ui.adapter.VideoLessonAdapter
import com.ixnenix.specializedenglishgrammar.R
import java.util.Locale

class SearchQueryTextListener(val fragment: VideoLessonFragment, val videoLessons: MutableList<VideoLessonList>) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isEmpty()) {
            // Clearing the text restores the full list; the cast throws unless the list is a
            // java.util.ArrayList.
            fragment.adapter = VideoLessonAdapter(fragment.requireActivity(), videoLessons as java.util.ArrayList<VideoLessonList>)
            fragment.requireView().findViewById<RecyclerView>(R.id.rv__video_lesson).setAdapter(fragment.adapter)
        }
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        val matches = ArrayList<VideoLessonList>()
        for (videoLesson in videoLessons) {
            // Case-insensitive substring match on title or about, using Locale.ROOT; a null field
            // never matches. Example: "Tense" matches the title "Past tenses".
            if (videoLesson.title?.lowercase(Locale.ROOT)?.contains(query.lowercase(Locale.ROOT)) == true
                || videoLesson.about?.lowercase(Locale.ROOT)?.contains(query.lowercase(
                    Locale.ROOT)) == true
            ) {
                matches.add(videoLesson)
            }
        }
        fragment.adapter = VideoLessonAdapter(fragment.requireActivity(), matches)
        fragment.requireView().findViewById<RecyclerView>(R.id.rv__video_lesson).setAdapter(fragment.adapter)
        // An empty query first matches every lesson that has a non-null title or about; the
        // adapter's lessons are then cleared and refreshed, so the list shows nothing.
        if (query.isEmpty()) {
            fragment.adapter.lessons.clear()
            fragment.adapter.notifyDataSetChanged()
        }
        return false
    }
}
