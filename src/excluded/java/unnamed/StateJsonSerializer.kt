/*
 * Unwraps a JSON object of the form {"k": {...}} into the inner object with "type": "k" added,
 * before State's own serializer decodes it; any other element passes through unchanged.
 */
package unnamed

import com.appmattus.certificatetransparency.internal.loglist.model.v3.State
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.JsonTransformingSerializer

internal class StateJsonSerializer : JsonTransformingSerializer<State>(State.serializer()) {

    override fun transformDeserialize(element: JsonElement): JsonElement {
        if (element is JsonObject) {
            // Only the first key is read, and an empty object makes first() throw.
            val key = element.keys.first()
            // The wrapping key becomes a "type" entry of the inner object
            return JsonObject(element[key] as JsonObject + ("type" to JsonPrimitive(key)))
        }
        return element
    }
}
