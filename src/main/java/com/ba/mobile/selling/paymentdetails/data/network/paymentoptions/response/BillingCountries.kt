/*
 * Holds the billing countries list and the default country code read by Gson, and turns them into
 * DomainBillingCountries. Equality, hashing and toString are written by hand over both fields, the
 * same way a data class would do it.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.ba.mobile.common.model.shared.CountryCode
import com.google.gson.annotations.SerializedName
import unnamed.DomainBillingCountries
import unnamed.toDomain

class BillingCountries(
    @SerializedName("billingCountry") private val billingCountry: List<BillingCountry>,
    @SerializedName("defaultBillingCountryCode") private val defaultBillingCountryCode: CountryCode,
) {
    fun toDomain(): DomainBillingCountries {
        return DomainBillingCountries(billingCountry.toDomain(), defaultBillingCountryCode)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingCountries) return false

        // List equality compares element by element, so it relies on BillingCountry.equals.
        if (billingCountry != other.billingCountry) return false
        if (defaultBillingCountryCode != other.defaultBillingCountryCode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = billingCountry.hashCode()
        // Combines both hashes as 31 * listHash + codeHash, so objects that equals treats as equal
        // get equal hashes.
        result = 31 * result + defaultBillingCountryCode.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillingCountries(billingCountry=$billingCountry, defaultBillingCountryCode=$defaultBillingCountryCode)"
    }
}
