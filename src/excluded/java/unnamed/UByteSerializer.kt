/*
 * Deserializes an unsigned byte that was encoded as an inline value wrapping a signed byte.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.internal.InlinePrimitiveDescriptor

@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
internal object UByteSerializer : DeserializationStrategy<UByte> {
    public override val descriptor: SerialDescriptor =
        InlinePrimitiveDescriptor("kotlin.UByte", Byte.serializer())

    override public fun deserialize(decoder: Decoder): UByte =
        decoder.decodeInline(descriptor).decodeByte().toUByte()
}
