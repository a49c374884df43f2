/*
 * Gson-mapped commentary entry holding its text and an update timestamp; OffsetDateTimeAdapter
 * parses the timestamp from the updateDateTime key.
 */
package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.network.jsonadapter.OffsetDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

data class CommentaryResponse(
    @SerializedName("text") private val text: String,
    @SerializedName("updateDateTime")
    @JsonAdapter(OffsetDateTimeAdapter::class) private val updateDateTime: OffsetDateTime
)
