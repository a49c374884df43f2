/*
 * Maps address field names read from JSON onto the domain AddressField values, so the response can
 * say which billing address fields apply.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName
import unnamed.AddressField

internal enum class AddressEnums {
    @SerializedName("AddressLine1")
    ADDRESS_LINE_1,

    @SerializedName("AddressLine2")
    ADDRESS_LINE_2,

    @SerializedName("AddressLine3")
    ADDRESS_LINE_3,

    @SerializedName("State")
    STATE,

    /**
     * Gson reads "PostCode", "PostalCode" or "ZipCode" into POST_CODE, and writes it back as
     * "PostCode".
     */
    @SerializedName(value = "PostCode", alternate = ["PostalCode", "ZipCode"])
    POST_CODE,

    @SerializedName("Country")
    COUNTRY;

    /**
     * Constants without their own branch, here COUNTRY, map to AddressField.UNKNOWN.
     */
    fun domain() = when (this) {
        ADDRESS_LINE_1 -> AddressField.ADDRESS_LINE_1
        ADDRESS_LINE_2 -> AddressField.ADDRESS_LINE_2
        ADDRESS_LINE_3 -> AddressField.ADDRESS_LINE_3
        POST_CODE -> AddressField.POST_CODE
        STATE -> AddressField.STATE
        else -> AddressField.UNKNOWN
    }
}
