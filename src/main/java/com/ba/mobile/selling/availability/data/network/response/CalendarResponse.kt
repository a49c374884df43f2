/*
 * Wraps the calendar entry list and shows entries as an empty list when "calendarEntries" is null
 * or absent in the JSON.
 */
package com.ba.mobile.selling.availability.data.network.response

import com.google.gson.annotations.SerializedName

data class CalendarResponse(
    @SerializedName("calendarEntries")
    private val _entries: List<CalendarEntryResponse>?,
) {
    val entries get() = (_entries.orEmpty())
}
