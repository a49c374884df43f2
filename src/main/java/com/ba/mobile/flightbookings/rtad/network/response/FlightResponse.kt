package com.ba.mobile.flightbookings.rtad.network.response

import com.ba.mobile.common.network.jsonadapter.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import unnamed.RtadFlight
import java.time.LocalDate

public data class FlightResponse(
    @SerializedName("operatingFlightNumber") private val operatingFlightNumber: OperatingFlightNumberResponse,
    @SerializedName("originDate") @JsonAdapter(value = LocalDateAdapter::class) private val originDate: LocalDate,
    @SerializedName("flightLeg") val flightLeg: List<FlightLegResponse>,
) {
    /**
     * Legs are converted in list order. An empty flightLeg list yields a flight with no legs, and
     * originDate is already a LocalDate from LocalDateAdapter.
     */
    public fun toDomain(): RtadFlight {
        return with(this) {
            RtadFlight(
                operatingFlightNumber = operatingFlightNumber.toFlightNumber(),
                flightLeg = flightLeg.map { it.toDomain() },
                originDate = originDate,
            )
        }
    }
}
