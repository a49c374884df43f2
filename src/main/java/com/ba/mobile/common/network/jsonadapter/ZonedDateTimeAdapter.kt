/*
 * Converts between zoned date-times and ISO text in JSON. ZonedDateTime.parse reads the text, and
 * the ISO zoned formatter writes it. That formatter gives the format parse expects, so written
 * values can be read back.
 */
package com.ba.mobile.common.network.jsonadapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ZonedDateTimeAdapter : JsonDeserializer<ZonedDateTime?>,
    JsonSerializer<ZonedDateTime> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type,
        context: JsonDeserializationContext
    ): ZonedDateTime {
        // Text that is not an ISO zoned date-time throws a parse exception, and this method does
        // not catch it.
        return ZonedDateTime.parse(json.asString)
    }

    override fun serialize(
        src: ZonedDateTime, typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Date and time are written with the offset and, when present, the bracketed zone id.
        return JsonPrimitive(src.format(DateTimeFormatter.ISO_ZONED_DATE_TIME))
    }
}
