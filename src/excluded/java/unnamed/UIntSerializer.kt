/*
 * Serializes Kotlin UInt values as their 32-bit Int bit pattern inside an inline descriptor named
 * kotlin.UInt, so formats encode them with the plain Int serializer.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@OptIn(ExperimentalSerializationApi::class, ExperimentalUnsignedTypes::class)
object UIntSerializer : KSerializer<UInt> {
    override val descriptor: SerialDescriptor = InlinePrimitiveDescriptor("kotlin.UInt", Int.serializer())

    @OptIn(ExperimentalSerializationApi::class)
    override fun serialize(encoder: Encoder, value: UInt) {
        // toInt keeps the bits rather than the magnitude, so values above Int.MAX_VALUE are
        // written as negatives, for example 4294967295u becomes -1.
        encoder.encodeInline(
            descriptor = descriptor
        ).encodeInt(value.toInt())
    }

    /**
     * toUInt reverses the bit reinterpretation, so -1 read back becomes 4294967295u again.
     */
    override fun deserialize(decoder: Decoder) =
        decoder.decodeInline(
            descriptor = descriptor
        ).decodeInt().toUInt()
}
