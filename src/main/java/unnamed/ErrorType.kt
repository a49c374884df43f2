/*
 * Lists error categories, each paired with a human-readable label exposed as errorName.
 */
package unnamed

enum class ErrorType(val errorName: String) {
    SERVER_REQUEST("Server request"),
    SERVER_RESPONSE("Server response"),
    SERVICE("Service"),
    IO_EXCEPTION("IO Exception"),
    SSL_HANDSHAKE_EXCEPTION("SSL Handshake Exception"),
    GENERAL_EXCEPTION("Exception")
}
