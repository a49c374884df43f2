/*
 * XStream-mapped element holding a segment's currency, flight details, offer price and upgrade
 * flags; every field is nullable and defaults to null.
 */
package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias

@XStreamAlias("SegmentApplicabilityAndPriceDetails")
data class SegmentPriceDetails(
    @XStreamAlias("ApplicableCurrency")
    val applicableCurrency: ApplicableCurrency? = null,
    @XStreamAlias("FlightDetails")
    val flightDetails: SegmentFlightDetails? = null,
    @XStreamAlias("OfferPrice")
    val offerPrice: Double? = null,
    @XStreamAlias("POUEligible")
    val pouEligible: Boolean? = null,
    @XStreamAlias("StandardUpgradeAvailable")
    val standardUpgradeAvailable: Boolean? = null,
    @XStreamAlias("UpgradeCabinName")
    val upgradeCabinName: String? = null
) {
    /**
     * Overrides the data class toString to print a different class name, listing the same six
     * fields in declaration order.
     */
    override fun toString(): String {
        return "SegmentApplicabilityAndPriceDetailItem(applicableCurrency=$applicableCurrency, flightDetails=$flightDetails, offerPrice=$offerPrice, pouEligible=$pouEligible, standardUpgradeAvailable=$standardUpgradeAvailable, upgradeCabinName=$upgradeCabinName)"
    }
}
