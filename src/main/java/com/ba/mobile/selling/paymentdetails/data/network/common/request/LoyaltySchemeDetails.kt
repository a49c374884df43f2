/*
 * Gathers loyalty membership data for a Gson-mapped request: the scheme's airline code, membership
 * number, enrolment programme, tier and nested LoyaltyDetails. Every field is nullable and
 * defaults to null, so callers fill in only what they have. equals and hashCode check all five
 * fields. The nested LoyaltyDetails comparison uses its own equals, so a different amount or
 * programme inside it makes the outer objects unequal.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes
import com.ba.mobile.common.model.shared.BaClubTier
import com.ba.mobile.common.model.shared.CarrierCode
import com.google.gson.annotations.SerializedName

class LoyaltySchemeDetails(
    @SerializedName("loyaltySchemeAirline")
    val loyaltySchemeAirline: CarrierCode? = null,
    @SerializedName("membershipNumber")
    val membershipNumber: String? = null,
    @SerializedName("baEnrolmentProgramme")
    val baEnrolmentProgramme: BAEnrolmentProgrammes? = null,
    @SerializedName("membershipTier")
    val membershipTier: BaClubTier? = null,
    @SerializedName("loyaltyDetails")
    val loyaltyDetails: LoyaltyDetails? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A null argument or another type fails the cast and returns false before any field is
        // read.
        val target = other as? LoyaltySchemeDetails ?: return false

        if (loyaltySchemeAirline != target.loyaltySchemeAirline) return false
        if (membershipNumber != target.membershipNumber) return false
        if (baEnrolmentProgramme != target.baEnrolmentProgramme) return false
        if (membershipTier != target.membershipTier) return false
        if (loyaltyDetails != target.loyaltyDetails) return false

        return true
    }

    override fun hashCode(): Int {
        // With every field null, each step gives 31 * 0 + 0, so LoyaltySchemeDetails() hashes to 0
        // and equals any other all-null instance.
        var result = loyaltySchemeAirline?.hashCode() ?: 0
        result = 31 * result + (membershipNumber?.hashCode() ?: 0)
        result = 31 * result + (baEnrolmentProgramme?.hashCode() ?: 0)
        result = 31 * result + (membershipTier?.hashCode() ?: 0)
        result = 31 * result + (loyaltyDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LoyaltySchemeDetails(" +
                "loyaltySchemeAirline=$loyaltySchemeAirline, " +
                "membershipNumber=$membershipNumber, " +
                "baEnrolmentProgramme=$baEnrolmentProgramme, " +
                "membershipTier=$membershipTier, " +
                "loyaltyDetails=$loyaltyDetails" +
                ")"
    }


}
