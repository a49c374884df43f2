/*
 * Reads JSON strings as java.time.Duration for Gson, accepting both ISO 8601 text and Kotlin's
 * duration format, and writes back ISO 8601 through toString.
 */
package com.ba.mobile.common.network.jsonadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type
import java.time.Duration
import java.time.format.DateTimeParseException
import kotlin.time.toJavaDuration

class DurationAdapter: JsonDeserializer<Duration>, JsonSerializer<Duration> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Duration? {
        return try {
            val duration = json.asString
            // A 'P' marks ISO 8601 text such as "PT1H30M". Anything else, such as "1h 30m", goes
            // through Kotlin's parser and is then converted.
            if(duration.contains('P')) {
                Duration.parse(duration)
            } else {
                kotlin.time.Duration.parse(duration).toJavaDuration()
            }
        } catch (exception: IllegalArgumentException) {
            // Unparseable input from either parser yields null instead of an exception.
            null
        } catch (exception: DateTimeParseException) {
            null
        }
    }

    override fun serialize(
        src: Duration,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
