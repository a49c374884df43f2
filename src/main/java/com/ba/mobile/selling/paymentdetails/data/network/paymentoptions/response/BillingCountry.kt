/*
 * Holds one selectable billing country, its code and display name, as Gson reads it; two instances
 * are equal when both fields match.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.ba.mobile.common.model.shared.CountryCode
import com.google.gson.annotations.SerializedName

class BillingCountry(
    @SerializedName("countryCode") val countryCode: CountryCode,
    @SerializedName("countryName") val countryName: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingCountry) return false

        if (countryCode != other.countryCode) return false
        if (countryName != other.countryName) return false

        return true
    }

    override fun hashCode(): Int {
        var result = countryCode.hashCode()
        // Mixes the two field hashes as 31 * codeHash + nameHash, matching the two fields that
        // equals compares.
        result = 31 * result + countryName.hashCode()
        return result
    }

    override fun toString(): String {
        return "BillingCountry(countryCode=$countryCode, countryName=$countryName)"
    }
}
