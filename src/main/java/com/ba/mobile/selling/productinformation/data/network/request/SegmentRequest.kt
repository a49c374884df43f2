/*
 * Describes one flight leg in the request: the marketing flight number, the operating carrier, the
 * route, the cabin and the fare restriction. Gson writes each private field under its annotated
 * key, and every field is non-null, so each leg must be fully known before the request is built.
 */
package com.ba.mobile.selling.productinformation.data.network.request

import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.ba.mobile.common.network.jsonadapter.LocalDateTimeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.time.LocalDateTime
import unnamed.CabinClass

/**
 * LocalDateTimeAdapter formats the departure time instead of Gson's default handling. Because
 * cabin and cabinRestriction are set per leg, the legs of one trip may carry different values.
 */
data class SegmentRequest(
    @SerializedName("departureDateTime")
    @JsonAdapter(LocalDateTimeAdapter::class)
    private val departureDateTime: LocalDateTime,

    @SerializedName("marketingFlightNumber")
    private val marketingFlightNumber: FlightNumber,

    @SerializedName("operatingCarrierCode")
    private val operatingCarrierCode: CarrierCode,

    @SerializedName("originAirportCode")
    private val originAirportCode: AirportCode,

    @SerializedName("destinationAirportCode")
    private val destinationAirportCode: AirportCode,

    @SerializedName("cabinRestriction")
    private val cabinRestriction: CabinRestrictionRequest,

    @SerializedName("cabin")
    private val cabin: CabinClass
)
