package unnamed;

/**
 * Holds layouts resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class LayoutIds5 {
    public static int view_and_manage_flight_details = R.layout.view_and_manage_flight_details;

    private LayoutIds5() {
    }
}
