/*
 * Wraps serializer for a nullable T: deserialize uses the wrapped serializer when decoder.B() is
 * true and otherwise returns decoder.f(). Two wrappers are equal when their classes match and they
 * wrap equal serializers, consistent with hashCode.
 */
package unnamed

class SerializerWrapper<T>(private val serializer: a43<T>) : a43<T?> {
    override val descriptor: g86 = h86(serializer.descriptor)

    override fun deserialize(decoder: c71): T? {
        return if (decoder.B()) { decoder.y(serializer) } else { decoder.f() }
    }

    override fun hashCode() = serializer.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || SerializerWrapper::class.java != other.javaClass) return false
        @Suppress("UNCHECKED_CAST") val otherWrapper = other as SerializerWrapper<Any?>
        if (serializer != otherWrapper.serializer) return false
        return true
    }
}
