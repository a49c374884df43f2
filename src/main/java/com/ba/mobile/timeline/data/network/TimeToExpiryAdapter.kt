package com.ba.mobile.timeline.data.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.Period
import java.time.temporal.TemporalAmount

/**
 * Turns an ISO-8601 amount into an absolute expiry counted from the moment of parsing, e.g.
 * "PT90M" gives now plus 90 minutes.
 */
class TimeToExpiryAdapter : JsonDeserializer<Instant> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Instant {
        val input = json.asString
        val now = OffsetDateTime.now()
        // Amounts with a time part, such as "PT90M" or "P1DT2H", are time-based Durations; others,
        // such as "P3D", parse as date-based Periods.
        val duration: TemporalAmount = if (input.contains('T', ignoreCase = true)) {
            Duration.parse(input)
        } else {
            Period.parse(input)
        }

        return now.plus(duration).toInstant()
    }
}
