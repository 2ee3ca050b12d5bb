/*
 * Filters the lesson adapter by the text on every query change and every submit. When the query is
 * empty, it also filters by the level saved in preferences.
 */
package app.lesson.inject

import android.widget.SearchView
import com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonFragment

class LessonSearchListener(private val holder: LessonFragment.LessonListObserver) : SearchView.OnQueryTextListener{
    override fun onQueryTextChange(query: String): Boolean {
        // Each time text change, filter new text.
        this.holder.fragment.exampleAdapter.filter(query)
        // The text filter runs first, so an empty query is then narrowed to the saved level.
        if (query.isEmpty()) this.holder.fragment.exampleAdapter.filterByLevel(this.holder.fragment.preferenceHelper.getLevel())
        // Returning false keeps the SearchView's default handling.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // If press query, filter new text.
        this.holder.fragment.exampleAdapter.filter(query)
        if (query.isEmpty()) this.holder.fragment.exampleAdapter.filterByLevel(this.holder.fragment.preferenceHelper.getLevel())
        return false
    }

}
