package unnamed;

/**
 * Holds integers resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class IntegerResourceIds {
    public static int refresh_widget_rtad_minutes = R.integer.refresh_widget_rtad_minutes;

    private IntegerResourceIds() {
    }
}
