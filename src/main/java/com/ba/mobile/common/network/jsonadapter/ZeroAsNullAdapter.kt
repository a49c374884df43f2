/*
 * Reads a JSON integer as nullable, so that a zero or a non-numeric string becomes null instead of
 * a value.
 */
package com.ba.mobile.common.network.jsonadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ZeroAsNullAdapter : JsonDeserializer<Int?> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): Int? {
        return try {
            // A value of 0 becomes null, and 7 stays 7.
            json.asInt.takeIf { it != 0 }
        } catch (numberFormatException: NumberFormatException) {
            null
        }
    }
}
