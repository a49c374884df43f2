/*
 * Maps the AuthenticateAndIssueNonExecBoardingPassResponse XML with Simple XML; strict = false
 * ignores unknown elements, and each child is optional, so a missing WSError, eligibility or
 * boarding-pass element leaves that field null.
 */
package com.ba.mobile.connect.xml

import com.ba.mobile.connect.xml.sub.MobileBoardingPassDetails
import com.ba.mobile.connect.xml.sub.MobileCheckinEligibility
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "AuthenticateAndIssueNonExecBoardingPassResponse", strict = false)
data class AuthenticateAndIssueNonExecBoardingPassResponse(
        @field:Element(name = "WSError", required = false)
        var wSError: WSError? = null,

        @field:Element(name = "CheckinEligibility", required = false)
        var checkinEligibility: MobileCheckinEligibility? = null,

        @field:Element(name = "MobileBoardingPassDetails", required = false)
        var mobileBoardingPassDetails: MobileBoardingPassDetails? = null
)
