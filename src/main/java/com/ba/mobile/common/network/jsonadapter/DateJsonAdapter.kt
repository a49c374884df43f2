/*
 * Converts between Date and JSON strings for Gson. Output is always ISO 8601, while input is tried
 * as ISO 8601 first and then against two US-locale fallback patterns.
 */
package com.ba.mobile.common.network.jsonadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.internal.bind.util.ISO8601Utils

import java.lang.reflect.Type
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateJsonAdapter: JsonDeserializer<Date>, JsonSerializer<Date> {

    /**
     * Fallback formats for values that are not ISO 8601.
     *
     * Having 2 DateFormat to try and parse one will fail the
     * other will work, so we find a suitable format
     */
    private val formats = listOf(
        SimpleDateFormat("MMM d, y HH:mm:ss", Locale.US),
        SimpleDateFormat("MMM d, y, h:mm:ss a", Locale.US)
    )

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Date? {
        return try {
            // A ParseException from ISO8601Utils sends the value to the fallback patterns, which
            // are tried in list order until one parses.
            ISO8601Utils.parse(json.asString, ParsePosition(0))
        } catch (e: ParseException) {
            // A month abbreviation followed by 24-hour time fits the first pattern; a comma before
            // the hour plus AM/PM fits the second.
            formats.forEach {
                try {
                    return it.parse(json.asString)
                } catch (e1: ParseException) { }
            }

           // When neither fallback parses, the field becomes null instead of the error
           // propagating.
           return null
        }
    }

    override fun serialize(
        src: Date,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonPrimitive(ISO8601Utils.format(src))
    }
}
