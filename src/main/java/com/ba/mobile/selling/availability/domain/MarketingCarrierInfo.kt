package com.ba.mobile.selling.availability.domain

import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber

/**
 * The airline that sells a flight segment, and the flight number it sells it under.
 */
data class MarketingCarrierInfo(
    val code: CarrierCode,
    val name: String,
    val flightNumber: FlightNumber,
)
