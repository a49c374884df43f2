/*
 * Wraps a decoding failure as a token validation error with a fixed message; toString prints the
 * superclass name rather than this class's name.
 */
package unnamed

import com.auth0.android.provider.TokenValidationException

class IdTokenDecodeException(
    cause: Throwable
) : TokenValidationException(
    message = "ID token could not be decoded",
    cause = cause
) {
    override fun toString() = "${this::class.java.superclass.name}: $message"

    companion object
}
