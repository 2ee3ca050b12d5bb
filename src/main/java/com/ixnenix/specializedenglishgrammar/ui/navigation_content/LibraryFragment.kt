/*
 * Shows saved lessons and saved idioms as two tabbed pages, using the same layout and pager setup
 * as the lesson screen. onViewCreated fills the adapter, sets it on the pager, and attaches a tab
 * mediator in one chain. LibraryTabStrategy names the tabs.
 */
package com.ixnenix.specializedenglishgrammar.ui.navigation_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.FragmentPageAdapter
import app.favorite.idiom.FavoriteIdiomFragment
import app.favorite.lesson.FavoriteLessonFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixnenix.specializedenglishgrammar.R
import kotlinx.android.synthetic.main.fragment_parent_lesson.*

class LibraryFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_parent_lesson, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = FragmentPageAdapter( this)
        // Position 0 is favorite lessons and position 1 is favorite idioms, which matches the
        // labels in LibraryTabStrategy.
        adapter.addFragment(FavoriteLessonFragment())
        adapter.addFragment(FavoriteIdiomFragment())

        view_pager_parent_lesson.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        view_pager_parent_lesson.adapter = adapter
        TabLayoutMediator(parent_lesson_tabs,view_pager_parent_lesson, LibraryTabStrategy).attach()
    }

    object LibraryTabStrategy: TabLayoutMediator.TabConfigurationStrategy{
        override   fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            tab.text = if (position==0) "Favorite Lessons" else "Favorite Idioms"
        }
    }

}
