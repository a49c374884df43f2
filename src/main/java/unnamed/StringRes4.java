/*
 * Because the fields are static and writable, an assignment anywhere changes the id that every
 * later reader gets. Each field takes its value when the class is first initialised.
 * err_connection is copied from the same R field as StringRes.err_connection, so the two start
 * equal.
 */
package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class StringRes4 {
    /**
     * Each of these ids is a plain int, and its value is fixed only at class initialisation.
     */
    public static int accessibility_button = R.string.accessibility_button;
    public static int accessibility_selected = R.string.accessibility_selected;
    public static int accessibility_tap_change = R.string.accessibility_tap_change;
    public static int accessibility_tap_choose = R.string.accessibility_tap_choose;
    public static int accessibility_tap_choose_with_arg = R.string.accessibility_tap_choose_with_arg;
    public static int accessibility_tap_choose_your = R.string.accessibility_tap_choose_your;
    public static int accessibility_tap_search = R.string.accessibility_tap_search;
    public static int book_ticket_type_flex = R.string.book_ticket_type_flex;
    public static int book_ticket_type_lowest = R.string.book_ticket_type_lowest;
    public static int dash_separator = R.string.dash_separator;
    public static int dash_separator_empty = R.string.dash_separator_empty;
    public static int err_connection = R.string.err_connection;
    public static int err_connection_ssl_handshake_exception = R.string.err_connection_ssl_handshake_exception;
    public static int https_protocol = R.string.https_protocol;
    public static int last_updated_just_now = R.string.last_updated_just_now;
    public static int last_updated_on = R.string.last_updated_on;
    public static int refreshing = R.string.refreshing;

    /**
     * The private constructor stops instances being made outside the class, so its static fields
     * are its only use.
     */
    private StringRes4() {
    }
}
