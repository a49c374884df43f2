/*
 * Reads JsonNull as an a43 serializer whose descriptor has ENUM kind; decoding accepts only a null
 * literal and throws dx2 for any other value.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonNull

public object JsonNullSerializer : a43<JsonNull> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.json.JsonNull", SerialKind.ENUM)

    override fun deserialize(decoder: Decoder): JsonNull {
        ix2.b(decoder)
        // decodeNotNullMark returns true when the next value is not null, so any non-null input
        // fails here before decodeNull consumes the literal.
        if (decoder.decodeNotNullMark()) throw dx2("Expected 'null' literal")
        decoder.decodeNull()
        return JsonNull
    }
}
