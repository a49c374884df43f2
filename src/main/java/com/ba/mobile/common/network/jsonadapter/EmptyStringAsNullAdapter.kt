/*
 * Deserializes JSON strings, returning null in place of an empty string; non-empty text, including
 * whitespace such as " ", passes through unchanged.
 */
package com.ba.mobile.common.network.jsonadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class EmptyStringAsNullAdapter : JsonDeserializer<String?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): String? {
        val deserialized: String? = json.asString
        return deserialized?.ifEmpty { null }
    }
}
