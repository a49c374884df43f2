/*
 * Holds a mobile number and an optional country code, read by Gson from the country and number
 * keys, with hand-written equality, hashing and string form.
 */
package com.ba.mobile.selling.passengerdetails.data.network.response

import com.ba.mobile.common.model.shared.CountryCode
import com.google.gson.annotations.SerializedName

class MobilePhone(
    @SerializedName("country") val countryCode: CountryCode?,
    @SerializedName("number") val number: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobilePhone) return false

        // Both codes null counts as equal and exactly one null as unequal; otherwise CountryCode
        // equality decides.
        if (countryCode == null) {
            if (other.countryCode != null) return false
        } else if (other.countryCode == null) {
            return false
        } else if (countryCode != other.countryCode) return false
        if (number != other.number) return false

        return true
    }

    /**
     * With no country code the seed is 0, so the result is just number.hashCode().
     */
    override fun hashCode(): Int {
        var result = countryCode?.hashCode() ?: 0
        result = 31 * result + number.hashCode()
        return result
    }

    override fun toString(): String {
        return "MobilePhone(countryCode=${countryCode?.let {
            it.toString()
        } ?: "null"}, number=$number)"
    }
}
