/*
 * Carries one flight segment of a quote request: a cabin code, an optional aircraft type and
 * operating carrier, a fare break point flag and the basic flight data. Gson writes these under
 * the listed keys. equals, hashCode and toString all cover the same five fields, so segments
 * compare by value inside SelectedFlightDetailRequest's list.
 */
package com.ba.mobile.selling.farequotev2.data.network.request

import com.ba.mobile.common.model.shared.CarrierCode
import com.google.gson.annotations.SerializedName
import unnamed.AircraftTypeCode

/**
 * isFareBreakPoint defaults to false when a caller leaves it out, and Gson writes it under the key
 * fareBreakPoint rather than the property name.
 */
internal class SelectedFlightSegmentRequest(
    @SerializedName("cabinCode")
    private val cabinCode: CabinCodeRequest,

    @SerializedName("aircraftType")
    private val aircraftType: AircraftTypeCode?,

    @SerializedName("operatingCarrier")
    private val operatingCarrier: CarrierCode?,

    @SerializedName("fareBreakPoint")
    private val isFareBreakPoint: Boolean = false,

    @SerializedName("basicFlight")
    private val basicFlight: BasicFlightRequest
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedFlightSegmentRequest) return false

        // Two null aircraft types or two null carriers count as equal here.
        if (cabinCode != other.cabinCode) return false
        if (aircraftType != other.aircraftType) return false
        if (operatingCarrier != other.operatingCarrier) return false
        if (isFareBreakPoint != other.isFareBreakPoint) return false
        if (basicFlight != other.basicFlight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = cabinCode.hashCode()
        // A null aircraftType or operatingCarrier adds 0, which keeps the hash in line with
        // equals, where two nulls match.
        result = 31 * result + (aircraftType?.hashCode() ?: 0)
        result = 31 * result + (operatingCarrier?.hashCode() ?: 0)
        result = 31 * result + isFareBreakPoint.hashCode()
        result = 31 * result + basicFlight.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedFlightSegmentRequest(cabinCode=$cabinCode, aircraftType=$aircraftType, operatingCarrier=$operatingCarrier, isFareBreakPoint=$isFareBreakPoint, basicFlight=$basicFlight)"
    }
}
