package unnamed;

/**
 * Holds strings resource ids, each copied from the R field of the same name. The fields are not
 * final, so they are not compile-time constants.
 */
public final class ConnectStrings {
    public static int err_connection_ssl_handshake_exception = R.string.err_connection_ssl_handshake_exception;

    private ConnectStrings() {
    }
}
