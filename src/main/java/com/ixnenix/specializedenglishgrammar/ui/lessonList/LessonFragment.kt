/*
 * Sets up the preferences and ad counter once the view exists, then observes the lesson summaries
 * with the view's lifecycle. Each emission builds a new TopicAdapter with a click listener and
 * filters it to the saved level. It then installs the adapter with a search listener, replacing
 * whatever the previous emission installed.
 */
package com.ixnenix.specializedenglishgrammar.ui.lessonList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdCounter
import app.lesson.inject.LessonFragmentBase
import app.lesson.inject.LessonItemClickListener
import app.lesson.inject.LessonSearchListener
import app.lesson.model.LessonList
import app.prefs.PrefsStore
import app.ui.adapter.TopicAdapter
import com.ixnenix.specializedenglishgrammar.R

/** The Lessons tab: the lesson list at the user's level, searchable; a tap opens the lesson. */
class LessonFragment : LessonFragmentBase() {

    private val viewModel: LessonListViewModel by viewModels()
    lateinit var exampleAdapter: TopicAdapter
    lateinit var preferenceHelper: PrefsStore
    lateinit var sessionState: AdCounter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_lesson, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observer is registered, because every emission reads the level from
        // preferenceHelper.
        preferenceHelper = PrefsStore(requireContext())
        sessionState = AdCounter(requireContext())
        // Tied to the view's lifecycle, so the observer stops when the view is destroyed and
        // requireView inside it has a view to return.
        viewModel.lessonRepository.lessonDao.getLessonSummaries().observe(viewLifecycleOwner, LessonListObserver(this))
    }

    class LessonListObserver(val fragment: LessonFragment) : Observer<List<LessonList>> {
        override fun onChanged(value: List<LessonList>) {
            val view = fragment.requireView()
            // A new adapter per emission, so the level filter below is applied afresh to each
            // list.
            fragment.exampleAdapter = TopicAdapter(fragment.requireContext(), ArrayList(value))
            fragment.exampleAdapter.setOnClickListener(LessonItemClickListener(this))
            fragment.exampleAdapter.filterByLevel(fragment.preferenceHelper.getLevel())
            val list = view.findViewById<RecyclerView>(R.id.rv_lesson)
            list.layoutManager = LinearLayoutManager(fragment.requireContext())
            list.adapter = fragment.exampleAdapter
            view.findViewById<SearchView>(R.id.grammar_search_lesson).setOnQueryTextListener(LessonSearchListener(this))
        }
    }
}
