/*
 * Declares the reads a decoder offers: primitives, strings, enum indices, null markers and entry
 * into nested structures, with one default that delegates a whole value.
 */
package unnamed

interface Decoder {
    fun decodeEnum(enumDescriptor: SerialDescriptor): Int

    fun decodeNotNullMark(): Boolean

    fun decodeByte(): Byte

    fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder

    fun decodeInt(): Int

    fun decodeNull(): Nothing?

    fun g(descriptor: SerialDescriptor): Decoder

    fun decodeLong(): Long

    fun decodeShort(): Short

    fun decodeFloat(): Float

    fun decodeDouble(): Double

    fun decodeBoolean(): Boolean

    fun decodeChar(): Char

    fun <T> decodeSerializableValue(deserializer: DeserializationStrategy<T>): T {
        // The default passes this decoder itself to the strategy, so implementations need not
        // override it.
        return deserializer.deserialize(this)
    }

    fun decodeString(): String
}
