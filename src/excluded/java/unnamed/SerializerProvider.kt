/*
 * Contract for building a Serializer from a given SerialDescriptor.
 */
package unnamed

internal interface SerializerProvider {
    fun createSerializer(descriptor: SerialDescriptor): Serializer
}
