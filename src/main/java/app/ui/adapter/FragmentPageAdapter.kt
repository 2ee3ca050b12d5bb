/*
 * Feeds a ViewPager2 from fragments added in order with addFragment: the page count is how many
 * were added, and page n is the nth instance. addFragment does not notify the adapter, so pages
 * should be added before it is attached.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import java.util.ArrayList

class FragmentPageAdapter (fm: Fragment) : FragmentStateAdapter(fm){

    private val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
    }
}
