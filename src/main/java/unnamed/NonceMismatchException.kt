/*
 * An ID token validation error raised when the nonce claim differs from the expected one. Its
 * message quotes both values.
 */
package unnamed

import com.auth0.android.provider.TokenValidationException

class NonceMismatchException(expected: String, received: String) : TokenValidationException(buildMessage(expected, received)) {

    /**
     * Prints the superclass name, TokenValidationException, rather than this subclass's name.
     */
    override fun toString(): String {
        return this.javaClass.superclass.name + ": " + message
    }

    companion object {
        private fun buildMessage(expected: String, received: String): String {
            return "Nonce (nonce) claim mismatch in the ID token; expected \"" + expected + "\", found \"" + received + "\""
        }
    }
}
