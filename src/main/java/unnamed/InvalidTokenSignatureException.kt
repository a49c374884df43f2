package unnamed

import com.auth0.android.provider.TokenValidationException

class InvalidTokenSignatureException : TokenValidationException("Invalid ID token signature.") {
    /**
     * Prints the parent class name, giving "com.auth0.android.provider.TokenValidationException: Invalid ID token signature."
     */
    override fun toString(): String {
        return javaClass.superclass.name + ": " + message
    }

    companion object
}
