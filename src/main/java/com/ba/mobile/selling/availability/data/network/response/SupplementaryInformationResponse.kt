/*
 * Pairs a response code with a message kind and turns them into a SupplementaryInformation whose
 * severity depends on the code.
 */
package com.ba.mobile.selling.availability.data.network.response

import unnamed.SupplementaryInformation
import unnamed.AvailabilityTextService
import com.google.gson.annotations.SerializedName

data class SupplementaryInformationResponse(
    @SerializedName("code")
    val code: String,
    @SerializedName("message")
    val message: SupplementaryInformationMessageResponse,
) {
    fun toInformationMessage(service: AvailabilityTextService): SupplementaryInformation? {
        val text = service.formatSupplementaryMessage(message)
        // Null text from the service yields no message, whatever the code. Code 9018 gives
        // Critical, 9019 gives Warning, and any other code gives Information.
        return when {
            text == null -> null
            code == "BADOTCOMADAPTER_PAA_9018" -> SupplementaryInformation.Critical(text)
            code == "BADOTCOMADAPTER_PAA_9019" -> SupplementaryInformation.Warning(text)
            else -> SupplementaryInformation.Information(text)
        }
    }
}
