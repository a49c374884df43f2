/*
 * Holds a user profile with every field nullable. It is Serializable, which works only when the
 * list and map values are serializable too.
 */
package unnamed

import java.io.Serializable
import java.util.Date

class UserProfile(
        val id: String?,
        val name: String?,
        val nickname: String?,
        val pictureURL: String?,
        val email: String?,
        val isEmailVerified: Boolean?,
        val familyName: String?,
        val createdAt: Date?,
        val identities: List<Any>?,
        val extraInfo: Map<String, Any>?,
        val userMetadata: Map<String, Any>?,
        val appMetadata: Map<String, Any>?,
        val givenName: String?
) : Serializable
