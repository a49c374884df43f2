/*
 * XStream model of the SOAP body, holding the seat availability responses and turning the first
 * one into a PaidSeatAvailability for a flight.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias(SoapBody.SOAP_BODY_TAG)
data class SoapBody(
    @field:XStreamAlias(GET_SEAT_AVAILABILITY)
    val mobilePaidSeatAvailabilityResponse: List<MobilePaidSeatAvailabilityResponse>
) {
    fun findSeatAvailability(flightId: String): PaidSeatAvailability {
        // Throws NoSuchElementException if the list is empty.
        return mobilePaidSeatAvailabilityResponse.first().toSeatAvailability(flightId)
    }

    companion object {
        const val SOAP_BODY_TAG = "env:Body"

        const val GET_SEAT_AVAILABILITY = "m:getMobilePaidSeatAvailabilityResponse"
    }
}
