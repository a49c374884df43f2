/*
 * Top-level Gson body for an online check-in call. It combines the passenger list, the
 * NextFlightRequest segment and the BookingReferenceRequest, and sends five boolean flags
 * unchanged.
 */
package com.ba.mobile.flightbookings.checkin.network.request

import com.google.gson.annotations.SerializedName

/**
 * customerDetails is sent under the key "passenger" and holds one CustomerDetailRequest per
 * passenger, so a list of two gives a JSON array of two objects.
 */
data class OnlineCheckInRequest(
    @SerializedName("passenger")
    private val customerDetails: List<CustomerDetailRequest>,

    @SerializedName("flightSegment")
    private val flightSegment: NextFlightRequest,

    @SerializedName("bookingReference")
    private val bookingReference: BookingReferenceRequest,

    @SerializedName("expressCheckinRequested")
    private val expressCheckinRequested: Boolean,

    @SerializedName("eligibilityRequested")
    private val eligibilityRequested: Boolean,

    @SerializedName("isNewCheckInFlowEnabled")
    private val isNewCheckInFlowEnabled: Boolean,

    @SerializedName("travelDocumentCheckRequested")
    private val travelDocumentCheckRequested: Boolean,

    @SerializedName("ignoreCache")
    private val ignoreCache: Boolean
)
