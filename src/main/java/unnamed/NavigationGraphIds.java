package unnamed;

/**
 * Holds navigation graphs resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class NavigationGraphIds {
    public static int recent_searches_nav_graph = R.navigation.recent_searches_nav_graph;

    private NavigationGraphIds() {
    }
}
