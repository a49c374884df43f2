package unnamed;

import com.ba.mobile.connect.xml.RetrieveSearchesResponse;

import java.util.List;

/**
 * The signed-in member's recent searches as the recent searches service last answered them, and
 * whether the member keeps searches at all. Empty and not up to date until the first answer.
 */
public final class RecentSearchesStore {

    private static final RecentSearchesStore INSTANCE = new RecentSearchesStore();

    private List<Search> searches;
    private boolean active = true;
    private boolean upToDate;

    public static RecentSearchesStore getInstance() {
        return INSTANCE;
    }

    /** Keeps the answer's searches (null when it holds none) and the member's choice. */
    public synchronized void setSearches(RetrieveSearchesResponse response) {
        searches = response.getSearches();
        active = response.isSearchesEnabledByCustomer();
        upToDate = true;
    }

    public synchronized List<Search> getSearches() {
        return searches;
    }

    public synchronized boolean isActive() {
        return active;
    }

    public synchronized boolean isUpToDate() {
        return upToDate;
    }
}
