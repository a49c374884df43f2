/*
 * Carries a billing address as Gson-mapped fields and turns it into an AddressLines for an
 * outgoing request. Every field is private, so toBillingRequest is the only way the values leave
 * the object apart from toString. equals, hashCode and toString compare, hash and print the same
 * seven fields.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common

import com.ba.mobile.common.model.shared.CountryCode
import com.google.gson.annotations.SerializedName

import unnamed.AddressLines

/**
 * The countryCode property maps to the JSON key "country", not "countryCode". Only addressLine1
 * and countryCode are non-null.
 */
class BillingAddress(
    @SerializedName("addressLine1")
    private val addressLine1: String,
    @SerializedName("addressLine2")
    private val addressLine2: String?,
    @SerializedName("addressLine3")
    private val addressLine3: String?,
    @SerializedName("country")
    private val countryCode: CountryCode,
    @SerializedName("postalCode")
    private val postalCode: String?,
    @SerializedName("state")
    private val state: String?,
    @SerializedName("countryName")
    private val countryName: String?
) {
    fun toBillingRequest(): AddressLines {
        // Arguments are positional, so they must follow the order of AddressLines' parameters.
        // Several are String?, and swapping two of them would still compile.
        return AddressLines(
            addressLine1,
            addressLine2,
            addressLine3,
            countryCode,
            postalCode,
            state,
            countryName
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingAddress) return false

        if (addressLine1 != other.addressLine1) return false
        if (addressLine2 != other.addressLine2) return false
        if (addressLine3 != other.addressLine3) return false
        if (countryCode != other.countryCode) return false
        if (postalCode != other.postalCode) return false
        if (state != other.state) return false
        if (countryName != other.countryName) return false

        return true
    }

    override fun hashCode(): Int {
        // Worked example: with addressLine1 hashing to 1, countryCode to 2 and every nullable
        // field null (adding 0), the steps give 31, 961, 29793, 923583, 28631073 and finally
        // 887563263.
        var result = addressLine1.hashCode()
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        result = 31 * result + (addressLine3?.hashCode() ?: 0)
        result = 31 * result + countryCode.hashCode()
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (countryName?.hashCode() ?: 0)
        return result
    }

    /**
     * Null fields print as "null", and countryCode prints through its own toString.
     */
    override fun toString(): String {
        return "BillingAddress(" +
            "addressLine1=$addressLine1, " +
            "addressLine2=$addressLine2, " +
            "addressLine3=$addressLine3, " +
            "countryCode=$countryCode, " +
            "postalCode=$postalCode, " +
            "state=$state, " +
            "countryName=$countryName" +
            ")"
    }
}
