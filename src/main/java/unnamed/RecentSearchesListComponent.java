package unnamed;

import com.ba.mobile.recentsearches.ui.RecentSearchesListActivity;

/**
 * The activity component's injector for RecentSearchesListActivity, cast from the component by
 * Hilt_RecentSearchesListActivity.
 */
public interface RecentSearchesListComponent {
    void injectRecentSearchesListActivity(RecentSearchesListActivity activity);
}
