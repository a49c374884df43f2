/*
 * Reads the ExecClubTier element of a LoyaltyProgrammeTier into baClubTier, which stays null when
 * absent.
 */
package com.ba.mobile.connect.xml.sub

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "LoyaltyProgrammeTier", strict = false)
data class LoyaltyProgrammeTier(
    @field:Element(name = "ExecClubTier", required = false)
    var baClubTier: String? = null
)
