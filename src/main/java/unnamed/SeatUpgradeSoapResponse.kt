package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

/**
 * The SOAP answer of the upgrade applicability and price service (WSGetMobileUpgradeApplicabilityAndPriceV2), as
 * XStream reads it: envelope, body, the service's response element and its result
 * (GetMobileUpgradeApplicabilityAndPriceResponse: the upgrade summary or a WSError).
 */
class SeatUpgradeSoapResponse {

    @XStreamAlias("env:Envelope")
    class Envelope(
        @field:XStreamAlias("env:Body")
        val body: Body
    ) {
        /** The upgrade offer for the flight with this id; null when the booking has none for it. */
        fun toSeatUpgrade(flightId: String): SeatUpgradeResult? =
            body.getUpgradeApplicabilityAndPriceV2Response.getUpgradeApplicabilityAndPriceV2Result
                .findMatchingUpgrade(flightId)
    }

    class Body(
        @field:XStreamAlias("m:getMobileUpgradeApplicabilityAndPriceV2Response")
        val getUpgradeApplicabilityAndPriceV2Response: Response
    )

    class Response(
        @field:XStreamAlias("tns:GetMobileUpgradeApplicabilityAndPriceResponse")
        val getUpgradeApplicabilityAndPriceV2Result: GetMobileUpgradeApplicabilityAndPriceResponse
    )
}
