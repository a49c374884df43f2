/*
 * Returns the 32-byte SHA-256 digest of a public key's encoded form.
 */
package unnamed

import java.security.MessageDigest
import java.security.PublicKey

public fun PublicKey.sha256Hash(): ByteArray = MessageDigest.getInstance("SHA-256").digest(encoded)
