/*
 * Reads a ULong by decoding an inline-wrapped Long and reinterpreting its bits as unsigned.
 */
package unnamed

public object ULongSerializer : DeserializationStrategy<ULong> {
    override val descriptor: SerialDescriptor = inlinePrimitiveDescriptor("kotlin.ULong", Long.serializer())

    override fun deserialize(decoder: Decoder): ULong = decoder.decodeInline(descriptor).decodeLong().toULong()
}
