/*
 * Mirrors the ineligibility reason codes found in the JSON and converts each one to the matching
 * domain IneligibleReason.
 */
package com.ba.mobile.flightbookings.boardingpass.data.database.model

import com.google.gson.annotations.SerializedName
import unnamed.IneligibleReason

enum class IneligibleReasonEntity {
    @SerializedName("MBP20001_ROUTE_INELIGIBLE")
    MBP20001_ROUTE_INELIGIBLE,

    @SerializedName("MBP20002_INFANT_INELIGIBLE")
    MBP20002_INFANT_INELIGIBLE,

    @SerializedName("GENERIC")
    GENERIC
    ;

    /**
     * The when covers every constant with no else branch, so a new constant will not compile until
     * it is mapped here.
     */
    fun domain() = when (this) {
        MBP20001_ROUTE_INELIGIBLE -> IneligibleReason.MBP20001_ROUTE_INELIGIBLE
        MBP20002_INFANT_INELIGIBLE -> IneligibleReason.MBP20002_INFANT_INELIGIBLE
        GENERIC -> IneligibleReason.GENERIC
    }


}
