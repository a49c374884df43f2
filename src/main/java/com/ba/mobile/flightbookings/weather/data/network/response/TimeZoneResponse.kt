/*
 * Deserializes a time zone's code, GMT offset, daylight-saving flag, name and next offset change,
 * and hands them to TimeZone unchanged.
 */
package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.TimeZone

data class TimeZoneResponse(
    @SerializedName("Code")
    private val code: String,

    @SerializedName("GmtOffset")
    private val gmtOffset: Double,

    @SerializedName("IsDaylightSaving")
    private val isDaylightSaving: Boolean,

    @SerializedName("Name")
    private val name: String,

    @SerializedName("NextOffsetChange")
    private val nextOffsetChange: String?
) {
    fun toTimeZone(): TimeZone {
        // nextOffsetChange stays nullable and is passed on as is; gmtOffset is a Double, so a
        // fractional offset such as 5.5 is kept intact.
        return TimeZone(code, gmtOffset, isDaylightSaving, name, nextOffsetChange)
    }
}
