/*
 * Shows video lessons from the lesson DAO in a RecyclerView and wires up search. onViewCreated
 * sets up the list with an adapter over an empty list, then observes getVideoLessons with the view
 * lifecycle owner. Each emission replaces the adapter's lessons and installs a new
 * SearchQueryTextListener over that latest list. The adapter field is shared with the search
 * listener, which swaps in adapters of its own.
 */
package p.e.a.p.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lesson.model.VideoLessonList
import app.ui.adapter.VideoLessonAdapter
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.videoLessons.VideoLessonViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoLessonFragment : ComponentFragmentBase() {
    private val viewModel: VideoLessonViewModel by viewModels()
    /**
     * lateinit and first set in onViewCreated, so an onActivityResult call before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: VideoLessonAdapter
    private var lessons: java.util.ArrayList<VideoLessonList> = java.util.ArrayList()
    companion object{
        val TAG: String? = VideoLessonFragment::class.java.simpleName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 22 with RESULT_OK refreshes the current adapter; other results are
        // ignored.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK)
            adapter.notifyDataSetChanged()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_video_lesson, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rv__video_lesson).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rv__video_lesson)
            .layoutManager = LinearLayoutManager(activity)
        adapter = VideoLessonAdapter(requireActivity(), lessons)
        requireView().findViewById<RecyclerView>(R.id.rv__video_lesson).adapter = adapter

        viewModel.lessonRepository.lessonDao.getVideoLessons().observe(
            viewLifecycleOwner
        ) {
            val lessonResList = it as ArrayList<VideoLessonList>
            // adapter is whichever adapter was stored last, possibly one a search installed, so
            // new data replaces the search results on screen.
            adapter.lessons = lessonResList
            adapter.notifyDataSetChanged()

            // The listener is replaced on every emission, so searches filter the newest list
            // rather than the list from the first emission.
            requireView().findViewById<SearchView>(R.id.grammar_search_video_lesson)
                .setOnQueryTextListener(
                    SearchQueryTextListener(this@VideoLessonFragment,lessonResList)
                )
        }


    }
}
