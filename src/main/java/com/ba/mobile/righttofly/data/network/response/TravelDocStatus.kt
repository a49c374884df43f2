/*
 * Enum for a document check status, turned into a display mode together with the document type.
 */
package com.ba.mobile.righttofly.data.network.response

import com.google.gson.annotations.SerializedName
import unnamed.DocumentDisplayMode

enum class TravelDocStatus {

    @SerializedName("PASS")
    PASS,

    @SerializedName("INPROGRESS")
    IN_PROGRESS,

    @SerializedName("UNKNOWN")
    UNKNOWN;

    /**
     * Only ADOC gets a visible state: UNKNOWN warns and PASS completes, while IN_PROGRESS or any
     * other type shows no document.
     */
    fun domain(type: TravelDocType): DocumentDisplayMode =
        when {
            type == TravelDocType.ADOC && this == UNKNOWN -> DocumentDisplayMode.DISPLAY_WARNING_DOCUMENT
            type == TravelDocType.ADOC && this == PASS -> DocumentDisplayMode.DISPLAY_COMPLETED_DOCUMENT
            else -> DocumentDisplayMode.DISPLAY_NO_DOCUMENT
        }
}
