/*
 * Holds one customer's details as a Gson-mapped value that implements CustomerDetails, with
 * equality by value. Gson reads and writes the private fields under the SerializedName keys.
 * Nothing else in the class reads them. equals, hashCode and toString each cover the same six
 * fields, so a new field has to go into all three, or two equal objects could hash differently.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

import unnamed.CustomerDetails

/**
 * Gender has no import here, so it resolves from this file's own package.
 */
class CustomerDetailsSingleBooking(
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
    private val birthDate: String?
) : CustomerDetails {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so only this exact type passes. A CustomerDetailsLoggedIn with the
        // same values is never equal to it.
        if (other !is CustomerDetailsSingleBooking) return false

        if (ageCategory != other.ageCategory) return false
        if (emailAddress != other.emailAddress) return false
        if (gender != other.gender) return false
        if (name != other.name) return false
        if (phoneNumber != other.phoneNumber) return false
        if (birthDate != other.birthDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running total by 31 before adding the next field, so field
        // order affects the result. A null field adds 0.
        var result = ageCategory.hashCode()
        result = 31 * result + (emailAddress?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (birthDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CustomerDetailsSingleBooking(" +
            "ageCategory=$ageCategory, " +
            "emailAddress=$emailAddress, " +
            "gender=$gender, " +
            "name=$name, " +
            "phoneNumber=$phoneNumber, " +
            "birthDate=$birthDate" +
            ")"
    }
}
