/*
 * Carries important information entries and the checked and hand baggage flags from JSON, and
 * converts them into DomainImportantInformation.
 */
package com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response

import com.google.gson.annotations.SerializedName
import unnamed.DomainImportantInformation
import unnamed.toDisplayItems

data class ImportantInformation(
    @SerializedName("displayInformation") private val displayInformation: List<DisplayInformation>?,
    @SerializedName("isCheckedBaggageInfo") private val isCheckedBaggageInfo: Boolean,
    @SerializedName("isHandBaggageInfo") private val isHandBaggageInfo: Boolean
) {
    fun toDomain(): DomainImportantInformation {
        // The safe call passes null, not an empty list, when the response has no
        // displayInformation.
        return DomainImportantInformation(
            displayInformation?.toDisplayItems(),
            isCheckedBaggageInfo,
            isHandBaggageInfo
        )
    }
}
