/*
 * Gives c(decoder, klassName), falling back to m2.a(klassName, d()) when that is null.
 */
package unnamed

public fun <T : Any> l2<T>.findSerializerOrThrow(
    decoder: gt0,
    klassName: String?
): bc1<T> =
    c(decoder, klassName) ?: m2.a(klassName, d())
