/*
 * Describes a Char as primitive kind CHAR and reads it through the decoder.
 */
package unnamed

object CharSerializer : a43<Char> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("kotlin.Char", PrimitiveKind.CHAR)

    override fun deserialize(decoder: Decoder): Char = decoder.decodeChar()
}
