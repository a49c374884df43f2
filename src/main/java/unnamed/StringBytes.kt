/*
 * Converts strings to and from bytes, always using UTF-8.
 */
package unnamed

/**
 * String↔UTF-8 byte conversions.
 */
fun String.toBytes(): ByteArray = toByteArray(Charsets.UTF_8)

fun ByteArray.toUtf8String(): String = String(this, Charsets.UTF_8)
