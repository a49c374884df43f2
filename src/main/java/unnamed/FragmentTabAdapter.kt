/*
 * Serves ViewPager2 pages as fragments created by class name through the activity's
 * FragmentFactory, with one page per name. attachTabLayout links a TabLayout to the same pager and
 * labels each tab by position.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FragmentTabAdapter(
    val fragmentActivity: FragmentActivity,
    val fragmentNames: List<String>,
    val viewPager: ViewPager2,
) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int = fragmentNames.size

    /**
     * A new instance is created on each call; fragmentNames[position] must be a fully qualified
     * Fragment class name that the activity's class loader can load.
     */
    override fun createFragment(position: Int): Fragment {
        val fragmentFactory = fragmentActivity.supportFragmentManager.fragmentFactory
        val fragment =
            fragmentFactory.instantiate(
                fragmentActivity
                    .classLoader,
                fragmentNames[position],
            )
        return fragment
    }

    /**
     * tabsNames is indexed by page position, so it needs at least getItemCount() entries.
     */
    fun attachTabLayout(
        tabsLayout: TabLayout,
        tabsNames: List<String>,
    ) {
        TabLayoutMediator(tabsLayout, viewPager) { tab, position ->
            tab.text = tabsNames[position]
        }.attach()
    }
}
