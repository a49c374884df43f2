/*
 * Decodes a JsonElement tree into a T by wrapping the element in a tree decoder and running the
 * deserializer through it; the discriminator variant builds an object decoder that also gets the
 * discriminator key and the deserializer's descriptor.
 */
package unnamed

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

public fun <T> decodeFromJsonElement(
    json: Json,
    element: JsonElement,
    deserializer: DeserializationStrategy<T>
): T {
    // The decoder matches the element's kind: objects and arrays get their own decoders, and a
    // literal or JsonNull is read as one primitive.
    val tree = when (element) {
        is JsonObject -> JsonTreeObjectDecoder(json, element)
        is JsonArray -> JsonTreeListDecoder(json, element)
        is JsonLiteral, JsonNull -> JsonPrimitiveInput(json, element as JsonPrimitive)
    }
    return tree.decodeSerializableValue(deserializer)
}

internal fun <T> Json.decodeFromJsonElementWithDiscriminator(
    discriminator: String,
    element: JsonObject,
    deserializer: DeserializationStrategy<T>
): T =
    JsonTreeObjectDecoder(this, element, discriminator, deserializer.descriptor).decodeSerializableValue(deserializer)
