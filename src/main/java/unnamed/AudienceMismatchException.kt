package unnamed

import com.auth0.android.provider.TokenValidationException

class AudienceMismatchException(expected: String, received: List<String>) :
    TokenValidationException(audienceMismatchMessage(expected, received)) {

    /**
     * Uses the superclass name, so the text reads as a TokenValidationException rather than this class.
     */
    override fun toString(): String = "${this.javaClass.superclass.name}: $message"

    companion object {
        private fun audienceMismatchMessage(expected: String, received: List<String>): String =
            "Audience (aud) claim mismatch in the ID token; " +
                    "expected \"$expected\" but was not one of \"$received\""
    }
}
