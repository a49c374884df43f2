/*
 * Simple XML mapping that gathers the SegmentApplicabilityAndPriceDetails elements placed inline
 * under MobileUpgradeSummary into one list. The list is read through its getter and may be null.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name =  "MobileUpgradeSummary", strict = false)
data class MobileUpgradeSummary(
    @field:ElementList(inline = true, name = "SegmentApplicabilityAndPriceDetails", required = false)
    private var segmentApplicabilityAndPriceDetails: List<SegmentApplicabilityAndPriceDetails>? = null
)
{
    fun getSegmentApplicabilityAndPriceDetails(): List<SegmentApplicabilityAndPriceDetails>?{
        return segmentApplicabilityAndPriceDetails
    }

}
