/*
 * Saves an idiom's favourite toggle by handing the id, idiom and favourite values straight to the
 * idiom DAO's update.
 */
package app.idiom.inject

import androidx.lifecycle.viewModelScope

import com.ixnenix.specializedenglishgrammar.ui.idioms.Idiom

import app.ui.adapter.IdiomListAdapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class IdiomFavoriteListener(
    private val owner: Idiom.IdiomListObserver
) : IdiomListAdapter.OnIdiomFavoriteListener {

    override fun onFavoriteToggled(id: Int, idiom: Int, favourite: Long) {
        val viewModel = owner.idiom.viewModel.value
        // viewModelScope cancels the write if the view model is cleared, and the IO dispatcher
        // keeps the database call off the main thread.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.repository.idiomDao.updateFavorite(id, idiom, favourite)
        }
    }
}
