/*
 * Holds a customer's details as a Gson-mapped value implementing CustomerDetails. On top of the
 * six fields CustomerDetailsSingleBooking has, it adds optional loyalty scheme details. equals,
 * hashCode and toString all cover the same seven fields, so they must change together.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

import com.ba.mobile.selling.passengerdetails.data.network.response.Gender
import unnamed.CustomerDetails

/**
 * Gender is imported from the passengerdetails response package. loyaltySchemeDetails is the only
 * var, and it is serialised as "loyaltySchemeDetails".
 */
class CustomerDetailsLoggedIn(
    @SerializedName("ageCategory")
    private val ageCategory: AgeCategory,
    @SerializedName("emailAddress")
    private val emailAddress: String?,
    @SerializedName("gender")
    private val gender: Gender?,
    @SerializedName("name")
    private val name: Name,
    @SerializedName("phoneNumber")
    private val phoneNumber: PhoneNumber?,
    @SerializedName("birthDate")
    private val birthDate: String?,
    @SerializedName("loyaltySchemeDetails")
    private var loyaltySchemeDetails: LoyaltySchemeDetails?
) : CustomerDetails {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A CustomerDetailsSingleBooking with matching values fails this check, so the two
        // implementations never compare equal.
        if (other !is CustomerDetailsLoggedIn) return false

        if (ageCategory != other.ageCategory) return false
        if (emailAddress != other.emailAddress) return false
        if (gender != other.gender) return false
        if (name != other.name) return false
        if (phoneNumber != other.phoneNumber) return false
        if (birthDate != other.birthDate) return false
        if (loyaltySchemeDetails != other.loyaltySchemeDetails) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields, including loyaltySchemeDetails, add 0 when null. Each earlier total is
        // multiplied by 31, and Int arithmetic wraps on overflow without error.
        var result = ageCategory.hashCode()
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        result = 31 * result + (loyaltySchemeDetails?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Nested values such as name and loyaltySchemeDetails print through their own toString,
        // and nulls appear as "null".
        return "CustomerDetailsLoggedIn(" +
            "ageCategory=$ageCategory, " +
            "emailAddress=$emailAddress, " +
            "gender=$gender, " +
            "name=$name, " +
            "phoneNumber=$phoneNumber, " +
            "birthDate=$birthDate, " +
            "loyaltySchemeDetails=$loyaltySchemeDetails" +
            ")"
    }
}
