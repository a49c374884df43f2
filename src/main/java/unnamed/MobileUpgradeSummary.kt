package unnamed

import com.thoughtworks.xstream.annotations.XStreamAlias
import com.thoughtworks.xstream.annotations.XStreamImplicit

/**
 * The MobileUpgradeSummary element of the upgrade service's answer, as XStream reads it: the price details of each
 * flight segment, repeated directly under it. Null when there are none.
 */
@XStreamAlias("MobileUpgradeSummary")
class MobileUpgradeSummary(
    @field:XStreamImplicit(itemFieldName = "SegmentApplicabilityAndPriceDetails")
    val segmentPriceDetails: List<SegmentPriceDetails>? = null
)
