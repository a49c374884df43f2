package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class ErrorStringIds {
    public static int accessibility_tap_edit = R.string.accessibility_tap_edit;
    public static int auth0_default_scope = R.string.auth0_default_scope;
    public static int dash_separator = R.string.dash_separator;
    public static int err_connection = R.string.err_connection;
    public static int err_connection_ssl_handshake_exception = R.string.err_connection_ssl_handshake_exception;
    public static int err_login_title = R.string.err_login_title;
    public static int refreshing = R.string.refreshing;

    private ErrorStringIds() {
    }
}
