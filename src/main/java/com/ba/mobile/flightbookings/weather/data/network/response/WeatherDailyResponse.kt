package com.ba.mobile.flightbookings.weather.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.WeatherDaily

data class WeatherDailyResponse(
    @SerializedName("DailyForecasts")
    private val dailyForecasts: List<DailyForecastResponse>,

    @SerializedName("Headline")
    private val headline: HeadlineResponse
) {

    /**
     * Forecasts convert in response order, and an empty DailyForecasts list yields an empty list.
     */
    fun toWeatherDaily(): WeatherDaily {
        return WeatherDaily(
            dailyForecasts.map { it.toDomain() },
            headline.toDomain()
        )
    }
}
