/*
 * Models one flight option from an availability answer: its legs, estimated flying time, chosen
 * cabin, reference and per-cabin prices. Instances are Serializable, and Gson can fill them,
 * mapping the JSON id to lineReference. hasMixedCabins and toFlightSegments both read only the
 * legs' fullFlight data. Equality, hashing and toString cover only segments, flying time and cabin
 * selection.
 */
package com.ba.mobile.connect.json.nfs.availability

import com.ba.mobile.common.model.bookings.local.FlightKey9
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullAirport
import com.ba.mobile.common.model.selling.network.FullFlightSegment
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigInteger
import java.time.Duration
import unnamed.CabinClass2
import unnamed.FlightPrice

class FlightOrderLine(
    segments: List<FullFlightSegment> = ArrayList(),
    estimatedFlyingTime: Duration = Duration.ZERO,
    cabinSelection: CabinClass2? = null
) : Serializable {
    val segments: List<FullFlightSegment> = segments

    val estimatedFlyingTime: Duration = estimatedFlyingTime

    val cabinSelection: CabinClass2? = cabinSelection

    /** The line's reference in the availability answer, which its prices name. */
    @SerializedName("id")
    val lineReference: BigInteger? = null

    /** The flight's prices, one per cabin. */
    val prices: List<FlightPrice> = ArrayList()

    /**
     * Returns true as soon as any leg's operating carrier differs from the first leg's. With
     * carriers A, A, B it returns true at the third leg. An empty list skips the loop, so
     * segments[0] is never read and the result is false.
     */
    fun hasMixedCabins(): Boolean {
        for (segment in segments) {
            if (segment.fullFlight.operatingCarrier != segments[0].fullFlight.operatingCarrier) return true
        }
        return false
    }

    /**
     * The legs as the legal route restriction check reads flights: each leg's departure and
     * arrival airports (with their cities) and its operating carrier.
     */
    fun toFlightSegments(): List<FlightSegment> = segments.map {
        FlightSegment(
            operatedFlight = FlightKey9(carrierCode = it.fullFlight.operatingCarrierCode),
            departureAirport = FullAirport(airportCode = it.fullFlight.basicFlight.departureAirportCode, cityCode = it.fullFlight.departureCityCode),
            arrivalAirport = FullAirport(airportCode = it.fullFlight.basicFlight.arrivalAirportCode, cityCode = it.fullFlight.arrivalCityCode),
        )
    }

    /**
     * lineReference and prices are ignored, so two lines that differ only in those fields are
     * equal. cabinSelection is compared by reference, not with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightOrderLine) return false
        val that = other
        return segments == that.segments && estimatedFlyingTime == that.estimatedFlyingTime && cabinSelection === that.cabinSelection
    }

    override fun hashCode(): Int {
        var result = segments.hashCode()
        result = 31 * result + estimatedFlyingTime.hashCode()
        // A null cabin contributes 0, and the fields stay the same three that equals checks.
        result = 31 * result + if (cabinSelection != null) cabinSelection.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "FlightOrderLine(segments=$segments, estimatedFlyingTime=$estimatedFlyingTime, cabinSelection=$cabinSelection)"
    }

    companion object {
        /**
         * Fixes the Java serialization stream version. Changing it stops previously serialized
         * instances from deserializing.
         */
        private const val serialVersionUID = 1L
    }
}
