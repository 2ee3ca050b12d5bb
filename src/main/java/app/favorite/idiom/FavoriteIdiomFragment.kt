/*
 * Shows the user's favorite idioms in a list that filters as the user types and lets each row be
 * unfavorited. onViewCreated installs an adapter with an empty list, then observes the favorites
 * query from the view model's DAO. Each result fills the adapter, and the search and unfavorite
 * listeners are rebuilt around that result. The search listener only changes which rows are shown,
 * while unfavoriting writes to the DAO in the background.
 */
package app.favorite.idiom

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
import app.lesson.model.IdiomModel
import app.ui.adapter.IdiomAdapter
import com.ixnenix.specializedenglishgrammar.ui.favoriteIdioms.FavoriteIdiomViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoriteIdiomFragment : ExerciseFragmentBase() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Obtained through viewModels, so the instance is scoped to this fragment and outlives
     * configuration changes, which keeps its coroutine scope alive while views are recreated.
     */
    private val viewModel by viewModels<FavoriteIdiomViewModel>()
    private lateinit var mIdiomAdapter: IdiomAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_fav_idiom, container, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter starts empty, so the list shows nothing until the first query result
        // arrives.
        mIdiomAdapter = IdiomAdapter(requireActivity(), ArrayList<IdiomModel>())
        requireView().findViewById<RecyclerView>(R.id.rl_fav_idiom).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.rl_fav_idiom).layoutManager =
            LinearLayoutManager(lifecycleActivity)
        requireView().findViewById<RecyclerView>(R.id.rl_fav_idiom).adapter = mIdiomAdapter
        // This runs on every emission, an empty one included: it updates the rows and reinstalls the
        // search and unfavorite listeners, so both always work on the latest list.
        viewModel.idiomRepository.idiomDao.getFavoriteIdioms().observe(viewLifecycleOwner, Observer {
           if (it != null) {
               // Both the shown list and the full list point at the same object, so with no query
               // every row is visible.
               mIdiomAdapter.shownIdioms = it as ArrayList<IdiomModel>
               mIdiomAdapter.idioms = it
               mIdiomAdapter.notifyDataSetChanged()

               requireView().findViewById<SearchView>(R.id.fav_idiom_search)
                   .setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                       override fun onQueryTextSubmit(query: String): Boolean {
                           return false
                       }

                       // A non-empty query rebuilds the shown list from the captured result, and
                       // an empty query falls back to the full list. Returning false leaves the
                       // SearchView's default handling in place.
                       override fun onQueryTextChange(newText: String): Boolean {
                           if (newText.isNotEmpty()) { // If the user typed search data

                               // Filter all the idioms and show only the ones that match by
                               // [startWith] and [contains]
                               val filteredList: ArrayList<IdiomModel> =
                                   ArrayList<IdiomModel>()
                               for (item in it) {
                                   // Both sides are lowercased, so matching ignores case: the
                                   // query "Rain" matches an idiom "it's raining cats and dogs". A
                                   // title matches if it contains the query anywhere.
                                   if (item.idiom.lowercase().startsWith
                                           (newText.lowercase()) || item.idiom.lowercase().contains
                                           (newText.lowercase())
                                   ) {
                                       filteredList.add(item)
                                   }
                               }
                               mIdiomAdapter.shownIdioms = filteredList
                               mIdiomAdapter.notifyDataSetChanged()


                           } else { // If the user didn't type anything

                               // Display all the idioms
                               mIdiomAdapter.shownIdioms = mIdiomAdapter.idioms
                               mIdiomAdapter.notifyDataSetChanged()

                           }
                           return false
                       }
                   })

               mIdiomAdapter.listener = object : IdiomAdapter.IdiomListener {
                   override fun onIdiomUnfavorited(uniqueId: Int) {
                       // The DAO update runs on the IO dispatcher to keep it off the main thread.
                       // It is tied to the view model rather than the view, so destroying the view
                       // does not cancel it.
                       viewModel.viewModelScope.launch(Dispatchers.IO) {
                           viewModel.idiomRepository.idiomDao
                               .updateFavorite(uniqueId, 0, 0L)
                       }
                   }
               }
               }
        })
    }
}
