/*
 * Holds the customer summary returned by the network, built by Gson from JSON whose keys are named
 * in each @SerializedName, with dateOfBirth turned into a LocalDate by LocalDateAdapter. Equality,
 * hashing and the string form are written by hand over all thirteen fields, public and private
 * alike. Two summaries match only when every field matches.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes
import com.ba.mobile.common.model.shared.BaClubTier
import com.ba.mobile.common.network.jsonadapter.LocalDateAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.time.LocalDate

/**
 * The JSON key execClubTier fills baClubTier, and baenrolmentProgramme fills baEnrolmentProgramme.
 * customerID, universalCustomerID, membershipNumber and both balances are private, so outside code
 * reaches them only through equals, hashCode and toString.
 */
class CustomerSummary(
    @SerializedName("customerID")
    private val customerID: String,
    @SerializedName("universalCustomerID")
    private val universalCustomerID: String,
    @SerializedName("dateOfBirth")
    @JsonAdapter(
        value = LocalDateAdapter::class
    )
    val dateOfBirth: LocalDate,
    @SerializedName("gender")
    val gender: Gender?,
    @SerializedName("customerName")
    val customerName: CustomerName,
    @SerializedName("customerPreferredAddress")
    val customerPreferredAddress: CustomerPreferredAddress,
    @SerializedName("preferredEmailAddress")
    val preferredEmailAddress: String?,
    @SerializedName("mobilePhone")
    val mobilePhone: MobilePhone?,
    @SerializedName("membershipNumber")
    private val membershipNumber: String,
    @SerializedName("execClubTier")
    val baClubTier: BaClubTier,
    @SerializedName("houseHoldAccountBalance")
    private val houseHoldAccountBalance: AccountBalance,
    @SerializedName("loyaltyAccountBalance")
    private val loyaltyAccountBalance: AccountBalance,
    @SerializedName("baenrolmentProgramme")
    val baEnrolmentProgramme: BAEnrolmentProgrammes
) {
    /**
     * Kotlin classes are final by default, so the is check admits only CustomerSummary itself.
     * Fields are compared with ==, which treats two nulls as equal for gender, email and phone,
     * and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomerSummary) return false

        if (customerID != other.customerID) return false
        if (universalCustomerID != other.universalCustomerID) return false
        if (dateOfBirth != other.dateOfBirth) return false
        if (gender != other.gender) return false
        if (customerName != other.customerName) return false
        if (customerPreferredAddress != other.customerPreferredAddress) return false
        if (preferredEmailAddress != other.preferredEmailAddress) return false
        if (mobilePhone != other.mobilePhone) return false
        if (membershipNumber != other.membershipNumber) return false
        if (baClubTier != other.baClubTier) return false
        if (houseHoldAccountBalance != other.houseHoldAccountBalance) return false
        if (loyaltyAccountBalance != other.loyaltyAccountBalance) return false
        return baEnrolmentProgramme == other.baEnrolmentProgramme
    }

    /**
     * Combines the same thirteen fields as equals, in the same order, so equal summaries always
     * hash alike. Each step multiplies the running value by 31 and then adds the next field's
     * hash.
     */
    override fun hashCode(): Int {
        var result = customerID.hashCode()
        result = 31 * result + universalCustomerID.hashCode()
        result = 31 * result + dateOfBirth.hashCode()
        // A null gender adds 0, so this step reduces to 31 * result; the same holds for a null
        // email or phone below.
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + customerName.hashCode()
        result = 31 * result + customerPreferredAddress.hashCode()
        result = 31 * result + (preferredEmailAddress?.hashCode() ?: 0)
        result = 31 * result + (mobilePhone?.hashCode() ?: 0)
        result = 31 * result + membershipNumber.hashCode()
        result = 31 * result + baClubTier.hashCode()
        result = 31 * result + houseHoldAccountBalance.hashCode()
        result = 31 * result + loyaltyAccountBalance.hashCode()
        result = 31 * result + baEnrolmentProgramme.hashCode()
        return result
    }

    /**
     * Prints every field, private ones included, in declaration order, using each nested type's
     * own toString.
     */
    override fun toString(): String {
        return "CustomerSummary(customerID=$customerID, universalCustomerID=$universalCustomerID, dateOfBirth=$dateOfBirth, gender=$gender, customerName=$customerName, customerPreferredAddress=$customerPreferredAddress, preferredEmailAddress=$preferredEmailAddress, mobilePhone=$mobilePhone, membershipNumber=$membershipNumber, baClubTier=$baClubTier, houseHoldAccountBalance=$houseHoldAccountBalance, loyaltyAccountBalance=$loyaltyAccountBalance, baEnrolmentProgramme=$baEnrolmentProgramme)"
    }


}
