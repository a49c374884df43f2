package unnamed;

/**
 * Resource ids of the server timeout values.
 */
public final class ServerTimeoutIds {
    /**
     * These fields are non-final, so they are not compile-time constants and cannot be used as
     * switch case labels.
     */
    public static int server_timeout_millis_15_seconds = 2131427420;

    public static int server_timeout_millis_35_seconds = 2131427421;

    public static int server_timeout_millis_5_seconds = 2131427422;
}
