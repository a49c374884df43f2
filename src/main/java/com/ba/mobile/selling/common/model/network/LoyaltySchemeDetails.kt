/*
 * Carries a customer's loyalty scheme membership for Gson. All five fields are private and are set
 * only through the constructors, which run the empty primary constructor first. A null field is
 * left out of Gson's output by default.
 */
package com.ba.mobile.selling.common.model.network

import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes
import com.ba.mobile.common.model.shared.BaClubTier
import com.google.gson.annotations.SerializedName

/**
 * The no-argument primary constructor leaves every field null, and each secondary constructor
 * delegates to it.
 */
class LoyaltySchemeDetails() {
    @SerializedName("loyaltyDetails")
    private var loyaltyDetails: LoyaltyDetails? = null

    @SerializedName("membershipNumber")
    private var membershipNumber: String? = null

    @SerializedName("membershipTier")
    private var membershipTier: BaClubTier? = null

    @SerializedName("baEnrolmentProgramme")
    private var baEnrolmentProgramme: BAEnrolmentProgrammes? = null

    @SerializedName("loyaltySchemeAirline")
    private var loyaltySchemeAirline: String? = null

    constructor(
        loyaltyDetails: LoyaltyDetails?,
        membershipNumber: String?,
        membershipTier: BaClubTier?,
        baEnrolmentProgrammes: BAEnrolmentProgrammes?,
        loyaltySchemeAirline: String?
    ) : this() {
        this.loyaltyDetails = loyaltyDetails
        this.membershipNumber = membershipNumber
        this.membershipTier = membershipTier
        // The plural parameter baEnrolmentProgrammes fills the singular field
        // baEnrolmentProgramme.
        this.baEnrolmentProgramme = baEnrolmentProgrammes
        this.loyaltySchemeAirline = loyaltySchemeAirline
    }

    /**
     * This form does not set loyaltyDetails, so it stays null.
     */
    constructor(membershipNumber: String?, membershipTier: BaClubTier?, baEnrolmentProgrammes: BAEnrolmentProgrammes?, loyaltySchemeAirline: String?) : this() {
        this.membershipNumber = membershipNumber
        this.membershipTier = membershipTier
        this.baEnrolmentProgramme = baEnrolmentProgrammes
        this.loyaltySchemeAirline = loyaltySchemeAirline
    }
}
