package unnamed;

/**
 * Holds navigation graphs resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class NavigationIds {
    public static int availability_nav_graph = R.navigation.availability_nav_graph;
    public static int customer_details_nav_graph = R.navigation.customer_details_nav_graph;
    public static int ec_card_graph = R.navigation.ec_card_graph;
    public static int mobile_web_nav_graph = R.navigation.mobile_web_nav_graph;

    private NavigationIds() {
    }
}
