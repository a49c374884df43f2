package com.ba.mobile.righttofly.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.CovidTravelDocument
import unnamed.DocumentDisplayMode

data class AdditionalDocumentCheckResponse(
    @SerializedName("source") private val source: TravelDocSource,
    @SerializedName("status") private val status: TravelDocStatus?,
    @SerializedName("type") private val type: TravelDocType
) {

    /**
     * A missing status gives DISPLAY_NO_DOCUMENT; otherwise status and type decide together, so a
     * non-ADOC type also shows no document.
     */
    fun toDomain() = CovidTravelDocument(
        source = source.domain(),
        status = status?.domain(type) ?: DocumentDisplayMode.DISPLAY_NO_DOCUMENT
    )
}
