package com.ba.mobile.righttofly.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.DocumentDisplayMode
import unnamed.PassengerInfo

data class PassengerResponse(
    @SerializedName("additionalDocumentCheck") private val additionalDocumentCheckResponse: List<AdditionalDocumentCheckResponse>,
    @SerializedName("apisUpdateRequired") private val apisUpdateRequired: Boolean?,
    @SerializedName("customerName") private val customerNameResponse: CustomerNameResponse
) {

    /**
     * Each additional check maps one-to-one, in order, to a document status.
     */
    fun toDomain() = PassengerInfo(
        passengerFullName = customerNameResponse.getFullName(),
        passportDocumentStatus = apisUpdateRequired?.let {
            if (it) DocumentDisplayMode.DISPLAY_WARNING_DOCUMENT else DocumentDisplayMode.DISPLAY_COMPLETED_DOCUMENT
        } ?: DocumentDisplayMode.DISPLAY_NO_DOCUMENT,
        covidTravelDocumentStatuses = additionalDocumentCheckResponse.map { it.toDomain() }
    )
}
