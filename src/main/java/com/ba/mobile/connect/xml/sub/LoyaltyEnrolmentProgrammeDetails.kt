/*
 * Maps a LoyaltyEnrolmentProgrammeDetails element to a carrier code, a membership number and a
 * nested tier object.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * ProgrammeTier parses into a nested LoyaltyProgrammeTier; missing elements stay null and unknown
 * ones are skipped.
 */
@Root(name = "LoyaltyEnrolmentProgrammeDetails", strict = false)
data class LoyaltyEnrolmentProgrammeDetails(
    @field:Element(name = "ProgrammeCarrierCode", required = false)
    var programmeCarrierCode: String? = null,
    @field:Element(name = "ProgrammeTier", required = false)
    var programmeTier: LoyaltyProgrammeTier? = null,
    @field:Element(name = "ProgrammeMembershipNumber", required = false)
    var programmeMembershipNumber: String? = null,
)
