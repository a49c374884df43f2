/*
 * ID token validation error for a missing or non-numeric iat claim, which toString prints under
 * its superclass name.
 */
package unnamed

import com.auth0.android.provider.TokenValidationException

class InvalidIssuedAtClaimException : TokenValidationException(message = "Issued At (iat) claim must be a number present in the ID token") {

    override fun toString(): String {
        val s = "${javaClass.superclass.name}: $message"
        return s
    }

    companion object{
    }
}
