// Written by hand for the layout fragment_parent_lesson: the accessors the kotlin-android-extensions plugin would have generated.
package kotlinx.android.synthetic.main.fragment_parent_lesson

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ixnenix.specializedenglishgrammar.R

val Fragment.parent_lesson_tabs: TabLayout get() = requireView().findViewById(R.id.parent_lesson_tabs)
val Fragment.view_pager_parent_lesson: ViewPager2 get() = requireView().findViewById(R.id.view_pager_parent_lesson)
