package p.e.a.p.fragment

import android.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.lesson.model.VideoLessonList
import app.ui.adapter.VideoLessonAdapter
import com.ixnenix.specializedenglishgrammar.R
import java.util.Locale

class SearchQueryTextListener(val x: VideoLessonFragment, val videoLessons: MutableList<VideoLessonList>) :
    SearchView.OnQueryTextListener {
    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isEmpty()) {
            x.adapter = VideoLessonAdapter(x.requireActivity(), videoLessons as java.util.ArrayList<VideoLessonList>)
            x.requireView().findViewById<RecyclerView>(R.id.rv__video_lesson).setAdapter(x.adapter)
        }
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        val vl = ArrayList<VideoLessonList>()
        for (videoLesson in videoLessons) {
            if (videoLesson.title?.lowercase(Locale.ROOT)?.contains(query.lowercase(Locale.ROOT)) == true
                || videoLesson.about?.lowercase(Locale.ROOT)?.contains(query.lowercase(
                    Locale.ROOT)) == true
            ) {
                vl.add(videoLesson)
            }
        }
        x.adapter = VideoLessonAdapter(x.requireActivity(), vl)
        x.requireView().findViewById<RecyclerView>(R.id.rv__video_lesson).setAdapter(x.adapter)
        if (query.isEmpty()) {
            val searchAdapter = x.adapter
            searchAdapter.lessons.clear()
            searchAdapter.notifyDataSetChanged()
        }
        return false
    }
}
