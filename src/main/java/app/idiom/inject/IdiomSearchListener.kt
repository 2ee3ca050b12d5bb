/*
 * Filters the idiom list as the user types. A non-empty query shows every idiom whose text
 * contains it, with both sides lowercased under Locale.ROOT. An empty query puts the adapter's
 * full idiomList back.
 */
package app.idiom.inject

import android.widget.SearchView

import app.lesson.model.IdiomModel

import com.ixnenix.specializedenglishgrammar.ui.idioms.Idiom

import java.util.Locale

class IdiomSearchListener(
    private val idioms: List<IdiomModel>,
    private val owner: Idiom.IdiomListObserver
) : SearchView.OnQueryTextListener {

    /**
     * Returning false leaves submit to the SearchView's default handling, since filtering already
     * happens on each change.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false

    override fun onQueryTextChange(newText: String): Boolean {
        if (newText.isNotEmpty()) {
            // For example, "ICE" matches "break the ice" because both strings are lowercased
            // before the contains check.
            val temp = idioms.filter {
                it.idiom.lowercase(Locale.ROOT).contains(newText.lowercase(Locale.ROOT)) ||
                        it.idiom.lowercase(Locale.ROOT).startsWith(newText.lowercase(Locale.ROOT))
            } as ArrayList<IdiomModel>
            owner.idiom.mIdiomAdapter.showingList = temp
            owner.idiom.mIdiomAdapter.notifyDataSetChanged()
        } else {
            owner.idiom.mIdiomAdapter.showingList = owner.idiom.mIdiomAdapter.idiomList
            owner.idiom.mIdiomAdapter.notifyDataSetChanged()
        }
        return false
    }
}
