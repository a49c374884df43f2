package com.ba.mobile.flightbookings.boardingpass.data.database.model

import com.google.gson.annotations.SerializedName
import java.time.LocalTime
import unnamed.BoardingPassDetails

/**
 * The two Boolean flags are non-null Kotlin types, yet when their key is missing Gson still builds
 * the object, leaving the flag false rather than failing.
 */
data class BoardingPassDetailsEntity(
    @SerializedName("title")
    private val title: String?,
    @SerializedName("firstName")
    private val firstName: String?,
    @SerializedName("initial")
    private val initial: List<String>?,
    @SerializedName("lastName")
    private val lastName: String?,
    @SerializedName("fastTrackEligible")
    private val fastTrackEligible: Boolean,
    @SerializedName("tsaPreCheckEligible")
    private val tsaPreCheckEligible: Boolean,
    @SerializedName("seatRowNumber")
    private val seatRowNumber: String?,
    @SerializedName("seatPosition")
    private val seatPosition: String?,
    @SerializedName("seatFeature")
    private val seatFeature: String?,
    @SerializedName("acceptanceNumber")
    private val acceptanceNumber: String?,
    @SerializedName("programmeCarrierCode")
    private val programmeCarrierCode: String?,
    @SerializedName("programmeTier")
    private val programmeTier: String?,
    @SerializedName("programmeMembershipNumber")
    private val programmeMembershipNumber: String?,
    @SerializedName("cabinClassName")
    private val cabinClassName: String?,
    @SerializedName("airportServiceInformation")
    private val airportServiceInformation: String?,
    @SerializedName("bagDropStartTime")
    private val bagDropStartTime: LocalTime?,
    @SerializedName("securityClearanceTime")
    private val securityClearanceTime: LocalTime?,
    @SerializedName("gateClosingTime")
    private val gateClosingTime: LocalTime?,
    @SerializedName("boardingStartTime")
    private val boardingStartTime: LocalTime?,
    @SerializedName("handBaggage")
    private val handBaggage: String?,
    @SerializedName("checkedBaggage")
    private val checkedBaggage: String?,
    @SerializedName("furtherBaggageInformation")
    private val furtherBaggageInformation: String?,
    @SerializedName("boardingPassData")
    private val boardingPassData: String?,
    @SerializedName("boardingPriority")
    private val boardingPriority: String?,
) {
    // Arguments are passed by position, so their order must match the BoardingPassDetails
    // constructor exactly. Many neighbours share the type String? or LocalTime?, so swapping two
    // of them, such as gateClosingTime and boardingStartTime, would compile and silently mislabel
    // a value. Nothing is transformed or defaulted here.
    fun toDomain() = BoardingPassDetails(
        title,
        firstName,
        initial,
        lastName,
        fastTrackEligible,
        tsaPreCheckEligible,
        seatRowNumber,
        seatPosition,
        seatFeature,
        acceptanceNumber,
        programmeCarrierCode,
        programmeTier,
        programmeMembershipNumber,
        cabinClassName,
        airportServiceInformation,
        bagDropStartTime,
        securityClearanceTime,
        gateClosingTime,
        boardingStartTime,
        handBaggage,
        checkedBaggage,
        furtherBaggageInformation,
        boardingPassData,
        boardingPriority
    )
}
