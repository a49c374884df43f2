package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime
import unnamed.DailyForecast

/**
 * One day of the daily forecast. Date is an ISO date-time with its offset, e.g.
 * "2024-03-05T07:00:00+00:00".
 */
data class DailyForecastResponse(
    @SerializedName("Date")
    private val date: String,

    @SerializedName("Day")
    private val day: DayResponse,

    @SerializedName("EpochDate")
    private val epochDate: Int,

    @SerializedName("Link")
    private val link: String,

    @SerializedName("MobileLink")
    private val mobileLink: String,

    @SerializedName("Night")
    private val night: NightResponse,

    @SerializedName("Sources")
    private val sources: List<String>,

    @SerializedName("Temperature")
    private val temperature: TemperatureResponse
) {

    fun toDomain(): DailyForecast {
        // OffsetDateTime.parse needs the offset in the string; a date without one, such as
        // "2024-03-05T07:00:00", throws DateTimeParseException.
        return DailyForecast(
            date = OffsetDateTime.parse(date),
            day = day.toDomain(),
            epochDate = epochDate,
            link = link,
            mobileLink = mobileLink,
            night = night.toNightForecast(),
            sources = sources,
            temperature = temperature.toTemperature()
        )
    }
}
