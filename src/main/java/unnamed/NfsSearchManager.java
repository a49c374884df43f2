package unnamed;

/**
 * Holds the search that the older plan page starts the native availability flow with; reset
 * drops the one of an earlier search.
 */
public final class NfsSearchManager {

    private static NfsSearchManager instance = new NfsSearchManager();

    private NfsSearchData searchData;

    private NfsSearchManager() {
    }

    public static synchronized NfsSearchManager getInstance() {
        return instance;
    }

    public static synchronized void reset() {
        instance = new NfsSearchManager();
    }

    public synchronized NfsSearchData getSearchData() {
        return searchData;
    }

    public synchronized void setSearchData(NfsSearchData searchData) {
        this.searchData = searchData;
    }
}
