/*
 * Shows two swipeable pages, a lesson list and a video lesson page, in a horizontal ViewPager2
 * with a tab strip above it. onViewCreated fills a page adapter, sets it on the pager, and then
 * links the pager to the tabs through a mediator whose strategy names each tab by its position.
 */
package com.ixnenix.specializedenglishgrammar.ui.navigation_content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.adapter.FragmentPageAdapter
import p.e.a.p.fragment.VideoLessonFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixnenix.specializedenglishgrammar.R
import com.ixnenix.specializedenglishgrammar.ui.lessonList.LessonFragment
import kotlinx.android.synthetic.main.fragment_parent_lesson.*

class LessonParentFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_parent_lesson, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages appear in the order of the addFragment calls, so position 0 is the lesson list and
        // position 1 is the video page. LessonTabStrategy depends on that order for its labels.
        val adapter = FragmentPageAdapter( this)
        adapter.addFragment(LessonFragment())
        adapter.addFragment(VideoLessonFragment())

        view_pager_parent_lesson.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        view_pager_parent_lesson.adapter = adapter

        // attach() throws if the pager has no adapter yet, so this step must come after the
        // adapter is assigned.
        val mediator = TabLayoutMediator(parent_lesson_tabs,view_pager_parent_lesson, LessonTabStrategy)
        mediator.attach()
    }

    object LessonTabStrategy: TabLayoutMediator.TabConfigurationStrategy{
        override   fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // Any position other than 0 gets the second label.
            tab.text = if (position==0) "Lessons" else "Videos"
        }
    }

}
