package unnamed;

import com.ba.mobile.recentsearches.ui.RecentSearchesListFragment;

/**
 * The fragment component's injector for RecentSearchesListFragment, cast from the component by
 * Hilt_RecentSearchesListFragment.
 */
public interface RecentSearchesListFragmentComponent {
    void injectRecentSearchesListFragment(RecentSearchesListFragment fragment);
}
