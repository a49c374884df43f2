/*
 * Describes one tax on a fare as a Gson-mapped request object. The amount and category are
 * required, while country, description and currency may be null. equals and hashCode walk the five
 * fields in declaration order, so two taxes match only when every field matches.
 */
package com.ba.mobile.selling.paymentdetails.data.network.common.request

import com.google.gson.annotations.SerializedName

/**
 * Amounts are text, so equality compares the strings exactly and "10.0" and "10.00" count as
 * different taxes.
 */
class FareTax(
    @SerializedName("amount")
    val amount: String,
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("taxCategory")
    val taxCategory: String,
    @SerializedName("currencyCode")
    val currencyCode: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val target = other as? FareTax ?: return false
        if (amount != target.amount) return false
        if (countryCode != target.countryCode) return false
        if (description != target.description) return false
        if (taxCategory != target.taxCategory) return false
        if (currencyCode != target.currencyCode) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field, so the same
        // values placed in different fields give different hashes.
        var result = amount.hashCode()
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + taxCategory.hashCode()
        result = 31 * result + (currencyCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FareTax(" +
                "amount=$amount, " +
                "countryCode=$countryCode, " +
                "description=$description, " +
                "taxCategory=$taxCategory, " +
                "currencyCode=$currencyCode" +
                ")"
    }


}
