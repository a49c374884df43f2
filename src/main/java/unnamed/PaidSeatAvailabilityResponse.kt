package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * The SOAP answer of the paid-seat availability service, as XStream reads it: the envelope around SoapBody, which
 * holds the service's responses (each with its WSError, if any).
 */
@XStreamAlias("env:Envelope")
class PaidSeatAvailabilityResponse(
    @field:XStreamAlias(SoapBody.SOAP_BODY_TAG)
    val body: SoapBody
) {
    /** The paid-seat offer for the flight with this id. */
    fun toDomain(flightId: String): PaidSeatAvailability = body.findSeatAvailability(flightId)
}
