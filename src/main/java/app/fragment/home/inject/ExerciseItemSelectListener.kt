/*
 * Forwards a tapped favourite-lesson row to the home fragment, which opens the lesson identified
 * by that row's uniqueId.
 */
package app.fragment.home.inject

import app.lesson.model.FavLessonData
import app.ui.adapter.FavLessonAdapter

import com.ixnenix.specializedenglishgrammar.ui.home.HomeFragments

class ExerciseItemSelectListener(
    private val parentFragment: HomeFragments.HomeDataObserver
) : FavLessonAdapter.OnLessonClickListener {

    override fun onItemClick(position: Int, list: List<FavLessonData>) {
        // The position must be a valid index into the list, or the lookup throws.
        parentFragment.homeFragments.openLesson(list[position].uniqueId)
    }
}
