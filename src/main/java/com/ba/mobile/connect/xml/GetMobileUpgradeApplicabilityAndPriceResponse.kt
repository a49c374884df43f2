/*
 * Maps the GetMobileUpgradeApplicabilityAndPriceResponse XML root with Simple XML into an optional
 * WSError and an optional MobileUpgradeSummary, each null when its element is missing. Unknown
 * elements are skipped because strict is false.
 */
package com.ba.mobile.connect.xml

import com.ba.mobile.connect.xml.sub.MobileUpgradeSummary
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "GetMobileUpgradeApplicabilityAndPriceResponse", strict = false)
data class GetMobileUpgradeApplicabilityAndPriceResponse (
    @field:Element(name = "WSError", required = false)
    private var wSError: WSError? = null,

    @field:Element(name = "MobileUpgradeSummary", required = false)
    private var mobileUpgradeSummary: MobileUpgradeSummary? = null
) {
    fun getMobileUpgradeSummary(): MobileUpgradeSummary? {
        return mobileUpgradeSummary
    }
    fun getWSError(): WSError? {
        return wSError
    }
}
