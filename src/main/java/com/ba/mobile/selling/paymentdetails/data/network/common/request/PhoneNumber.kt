/*
 * Holds a phone number for a network request, which Gson writes under the keys country, number and
 * type. Equality covers all three fields.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.common.model.network.PhoneType
import com.google.gson.annotations.SerializedName

data class PhoneNumber(
    @SerializedName("country")
    private val countryCode: CountryCode?,
    @SerializedName("number")
    private val number: String,
    @SerializedName("type")
    private val type: PhoneType
) {

    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is PhoneNumber) {
            false
        } else {
            countryCode == other.countryCode &&
                    number == other.number &&
                    type == other.type
        }
    }

    /**
     * A null countryCode counts as 0, so the hash becomes (0 * 31 + number.hashCode()) * 31 +
     * type.hashCode().
     */
    override fun hashCode(): Int = ((countryCode?.hashCode() ?: 0) * 31 +
            number.hashCode()) * 31 +
            type.hashCode()
}
