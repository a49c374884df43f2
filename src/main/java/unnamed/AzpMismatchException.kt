package unnamed

import com.auth0.android.provider.TokenValidationException

/**
 * Exception for when the ID token has a different 'azp' claim than what we expected.
 */
class AzpMismatchException(expected: String, received: String?) :
    TokenValidationException(messageFor(expected, received)) {

    companion object {
        /**
         * A null received value is shown as "null" inside the quotes.
         */
        private fun messageFor(expected: String, received: String?): String =
                "Authorized Party (azp) claim mismatch in the ID token; expected " +
                        "\"$expected\", found \"$received\""
    }

    override fun toString(): String {
        // Prints the superclass name, so the output reads as TokenValidationException followed by the
        // message.
        return "${javaClass.superclass.name}: $message"
    }
}
