/*
 * Turns one JSON element into a JsonPrimitive and rejects any other element type. It only reads,
 * never writes. The descriptor declares a string primitive kind under the JsonPrimitive serial
 * name.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.json.JsonPrimitive

internal object JsonPrimitiveSerializer : DeserializationStrategy<JsonPrimitive> {
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor =
        buildSerialDescriptor("kotlinx.serialization.json.JsonPrimitive", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): JsonPrimitive {
        // The whole element is decoded first and then type-checked. An object or array throws
        // JsonDecodingException carrying the element's class and text.
        return when (val jsonElement = decoder.asJsonDecoder().decodeJsonElement()) {
            is JsonPrimitive -> jsonElement
            else -> throw JsonDecodingException(
                -1,
                "Unexpected JSON element, expected JsonPrimitive, had ${jsonElement::class}",
                jsonElement.toString()
            )
        }
    }
}
