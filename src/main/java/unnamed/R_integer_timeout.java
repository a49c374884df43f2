package unnamed;

/**
 * Holds integers resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class R_integer_timeout {
    public static int server_timeout_millis_35_seconds = R.integer.server_timeout_millis_35_seconds;

    private R_integer_timeout() {
    }
}
