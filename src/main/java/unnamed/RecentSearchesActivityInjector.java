package unnamed;

import com.ba.mobile.activity.book.fragment.RecentSearchesActivity;

/** Component entry point that injects RecentSearchesActivity's fields (called from Hilt_RecentSearchesActivity). */
public interface RecentSearchesActivityInjector {
    void injectActivity(RecentSearchesActivity activity);
}
