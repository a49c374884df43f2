/*
 * Holds one flight leg as parsed from the fare quote JSON and converts it to the domain
 * BasicFlight. Carrier and airport codes arrive as wrapper types and are reduced to their code
 * strings. The flight number suffix and both date-times stay optional strings and pass through
 * unformatted. The departure and arrival airport codes are public properties, unlike the other
 * fields, so they can be read straight from the response.
 */
package com.ba.mobile.selling.farequotev2.data.network.response

import com.ba.mobile.common.model.selling.network.BasicFlight
import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.google.gson.annotations.SerializedName

data class BasicFlightResponse(
                                @SerializedName("carrierCode")
                                private val carrierCode: CarrierCode,
                                @SerializedName("flightNumber")
                                private val flightNumber: String,
                                @SerializedName("flightNumberSuffix")
                                private val flightNumberSuffix: String?,
                                @SerializedName("departureAirport")
                                val departureAirportCode: AirportCode,
                                @SerializedName("departureDateTime")
                                private val departureDateTime: String?,
                                @SerializedName("arrivalAirport")
                                val arrivalAirportCode: AirportCode,
                                @SerializedName("arrivalDateTime")
                                private val arrivalDateTime: String?,
                                @SerializedName("OperatingCarrierCode")
                                private val operatingCarrierCode: CarrierCode?,
                              ) {

  // The operating carrier is not passed on to the domain model.
  fun toBasicFlight() = BasicFlight(
      carrierCode = carrierCode.code,
      flightNumber = flightNumber,
      flightNumberSuffix = flightNumberSuffix,
      departureAirportCode = departureAirportCode.code,
      departureDateTime = departureDateTime,
      arrivalAirportCode = arrivalAirportCode.code,
      arrivalDateTime = arrivalDateTime
  )
}
