package unnamed;

/**
 * Holds navigation graphs resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class NavGraphIds {
    public static int my_bookings_nav_graph = R.navigation.my_bookings_nav_graph;
    public static int right_to_fly_nav_graph = R.navigation.right_to_fly_nav_graph;
    public static int settings_nav_graph = R.navigation.settings_nav_graph;

    private NavGraphIds() {
    }
}
