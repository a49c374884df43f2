/*
 * Defines the ID-token validation error for a token that lacks a numeric auth_time claim while
 * max_age is set.
 */
package unnamed

import com.auth0.android.provider.TokenValidationException

class AuthTimeClaimException : TokenValidationException(
    message = "Authentication Time (auth_time) claim must be a number present in the ID token when Max Age (max_age) is specified",
) {
    /**
     * Prints the superclass name, TokenValidationException, rather than this class's own name.
     */
    override fun toString(): String {
        return "${javaClass.superclass.name}: $message"
    }
}
