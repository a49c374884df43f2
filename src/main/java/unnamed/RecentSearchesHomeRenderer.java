/*
 * Callback that renders the recent-searches home screen into the given view.
 */
package unnamed;

import com.ba.mobile.recentsearches.ui.RecentSearchesHomeView;

public interface RecentSearchesHomeRenderer {
    public void showHome(RecentSearchesHomeView homeUi);

}
