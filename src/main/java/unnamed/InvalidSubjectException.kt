/*
 * Token validation error for the subject claim; toString prints the superclass name, not this
 * class's name, before the message.
 */
package unnamed

import com.auth0.android.provider.TokenValidationException

internal class InvalidSubjectException : TokenValidationException(
    "Subject (sub) claim must be a string present in the ID token"
) {
    override fun toString(): String = javaClass.superclass.name + ": " + message

    companion object
}
