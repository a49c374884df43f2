/*
 * Maps card entry field names read from JSON onto the domain CardField values.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName
import unnamed.CardField

internal enum class CardEntryEnum {
    @SerializedName("NameOnCard")
    CARD_HOLDER_NAME,

    @SerializedName("CustomerReference")
    CUSTOMER_REF,

    @SerializedName("StartDate")
    START_DATE,

    @SerializedName("IssueNumber")
    ISSUE_NUMBER,

    @SerializedName("CardNumber")
    CARD_NUMBER,

    @SerializedName("ExpiryDate")
    EXPIRY_DATE,

    @SerializedName("Scheme")
    SCHEME,

    /**
     * Gson reads only these exact names; any other string matches none of the constants.
     */
    @SerializedName("CSCNumber")
    CSC_NUMBER;

    /**
     * Only the first four constants have their own branch; CARD_NUMBER, EXPIRY_DATE, SCHEME and
     * CSC_NUMBER all map to CardField.UNKNOWN.
     */
    fun domain() = when (this) {
        CARD_HOLDER_NAME -> CardField.CARD_HOLDER_NAME
        CUSTOMER_REF -> CardField.CUSTOMER_REF
        START_DATE -> CardField.START_DATE
        ISSUE_NUMBER -> CardField.ISSUE_NUMBER
        else -> CardField.UNKNOWN
    }
}
