/*
 * Token validation error for a kid with no matching public key; its toString shows the superclass
 * name instead of this class's name.
 */
package unnamed

import com.auth0.android.provider.TokenValidationException

class PublicKeyNotFoundException(keyId: String): TokenValidationException(messageFor(keyId)) {
    companion object {
        private fun messageFor(keyId: String): String =
            "Could not find a public key for kid \"$keyId\""
    }

    /**
     * Reports the superclass name together with the message.
     */
    override fun toString(): String {
        val name = javaClass.superclass.name
        return "$name: $message"
    }
}
