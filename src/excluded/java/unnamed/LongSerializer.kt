/*
 * Serializer for Long, described as the primitive kind LONG and decoded straight from the decoder.
 */
package unnamed

object LongSerializer : KSerializer<Long> {
    override val descriptor: SerialDescriptor =  PrimitiveSerialDescriptor("kotlin.Long", PrimitiveKind.LONG)
    override fun deserialize(decoder: Decoder): Long {
        return decoder.decodeLong()
    }
}
