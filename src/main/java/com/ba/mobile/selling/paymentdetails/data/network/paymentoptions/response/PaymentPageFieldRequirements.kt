/*
 * Lists the card fields the payment page requires or allows, and getRequirements merges both lists
 * into one map.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName
import unnamed.CardField

data class PaymentPageFieldRequirements(
    @SerializedName("mandatoryFields") val mandatoryFields: CardMandatoryFields,
    @SerializedName("optionalFields") val cardOptionalFields: CardOptionalFields?
) {
    // Mandatory fields map to true, optional ones to false; unknown fields are skipped.
    fun getRequirements(): Map<CardField, Boolean> {
        val fields = mutableMapOf<CardField, Boolean>()
        // Duplicate fields collapse to one key.
        mandatoryFields.fields.mapNotNull { it.domain().takeIf { domain -> domain != CardField.UNKNOWN } }.associateWithTo(fields) { _ -> true }
        // Runs after the mandatory pass, so a field in both lists is overwritten to false; a null
        // optional list adds nothing.
        cardOptionalFields?.fields?.mapNotNull { it.domain().takeIf { domain -> domain != CardField.UNKNOWN } }?.associateWithTo(fields) { _ -> false }
        return fields
    }
}
