/*
 * Lists the user's favorite lessons with a title search and lets each row be opened, bookmarked or
 * removed. onViewCreated sets up the RecyclerView with an empty adapter, creates one ad counter,
 * and observes the favorites query. Each result is pushed into the adapter, and the search and row
 * listeners are rebuilt around it. The search listener records the last filtered list in lessons
 * and whether a search is running in searchActive, which onOpen reads. Opening a row starts the
 * lesson screen and advances the ad counter, while bookmarking and deleting write through the
 * repository's DAOs on a background dispatcher.
 */
package app.favorite.lesson

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnenix.specializedenglishgrammar.R
import app.ads.AdCounter
import app.lesson.model.BookmarkModel
import app.lesson.model.FavLessonData
import app.lesson.model.FavLessonModel
import app.ui.adapter.FavoriteLessonAdapter
import com.ixnenix.specializedenglishgrammar.ui.Learning.MainLessonActivity
import com.ixnenix.specializedenglishgrammar.ui.favoriteLessons.FavoriteLessonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteLessonFragment : BaseFragmentInjectable() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    private val viewModel by viewModels<FavoriteLessonViewModel>()
    private lateinit var mAdapter: FavoriteLessonAdapter
    /**
     * Set to true by any query that runs over at least one lesson, and back to false once the
     * query is cleared.
     */
    private var searchActive = false
    /**
     * Holds the latest filtered list produced by the search listener.
     */
    private var lessons = ArrayList<FavLessonData>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fav_lesson, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.rl_fav_lesson).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rl_fav_lesson).layoutManager =
            LinearLayoutManager(lifecycleActivity)
        var data = ArrayList<FavLessonData>()
        mAdapter = FavoriteLessonAdapter(requireActivity(), data)
        requireView().findViewById<RecyclerView>(R.id.rl_fav_lesson).adapter = mAdapter

        // Created once per view, so the listeners from every emission share the same count.
        val adCounter = AdCounter(requireContext())

        viewModel.userRepository.favoriteDao.getFavorites().observe(viewLifecycleOwner, Observer {
            // Every result, an empty one included, replaces the rows and listeners.
            if (it != null) {
                // data is a captured var, which onOpen replaces while a search is active.
                data = it as ArrayList<FavLessonData>
                mAdapter.lessons = data
                mAdapter.notifyDataSetChanged()

                requireView().findViewById<SearchView>(R.id.fav_lesson_search)
                    .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                        override fun onQueryTextSubmit(query: String): Boolean {
                            return false
                        }

                        // A lesson matches when its lowercased title contains the lowercased
                        // query. With the titles "Past Simple", "Present Perfect" and "Future",
                        // the query "pres" shows only "Present Perfect". An empty query matches
                        // every title, so the full list is shown again.
                        override fun onQueryTextChange(newText: String): Boolean {

                            // Filter all the lessons and show only the ones that match by
                            // [contains]
                            val filteredList: ArrayList<FavLessonData> =
                                ArrayList<FavLessonData>()
                            // This reads the full list from the emission that installed the
                            // listener, not data, which onOpen may narrow.
                            for (item in it) {
                                if (item.title.lowercase().contains
                                        (newText.lowercase())
                                ) {
                                    filteredList.add(item)
                                }
                                // These are set only inside the loop, so a search over an empty
                                // list leaves both unchanged.
                                searchActive = true
                                lessons = filteredList
                            }
                            mAdapter.lessons = filteredList
                            mAdapter.notifyDataSetChanged()

                            // Clearing the query resets the flag that the loop set, because an
                            // empty string is contained in every title.
                            if (newText.isEmpty()) {
                                searchActive = false
                            }

                            return false
                        }
                    })

                mAdapter.listener = object : FavoriteLessonAdapter.FavoriteLessonListener {
                    override fun onOpen(item: Int) {
                        // While a search is active, data becomes the filtered list. Later queries
                        // still filter the full list.
                        if (searchActive) {
                            data = lessons
                        }
                        // The row's Int is passed on unchanged as the "uniqueId" extra of the
                        // lesson screen, and the ad counter is advanced only after the activity
                        // has been started.
                        val intent = Intent(lifecycleActivity, MainLessonActivity::class.java)
                        intent.putExtra("uniqueId", item)
                        startActivity(intent)
                        adCounter.advanceCount()
                    }

                    override fun onBookmark(item: Int) {
                        // The bookmark row is built from a fixed first value and the clicked item.
                        // It is inserted on the IO dispatcher so the database write stays off the
                        // main thread.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.userRepository.bookmarkDao.insert(
                                BookmarkModel
                                    (1, item)
                            )
                        }
                    }

                    override fun onDelete(item: Int) {
                        // Removal also runs in the background. This listener does not touch the
                        // adapter, so the visible rows change only when the observer or the search
                        // listener next refills it.
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.userRepository.favoriteDao.deleteFavorite(item)
                        }
                    }
                }
            }
        })
    }
}
