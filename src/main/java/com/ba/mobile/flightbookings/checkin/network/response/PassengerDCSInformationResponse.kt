/*
 * Holds one passenger's departure-control data as Gson parses it from JSON, with each field bound
 * to its JSON key through SerializedName. Most fields are private, so other code reaches them only
 * through toCheckInPassenger. That method combines them with a journey id supplied by the caller
 * into a SeatingOptionDetails. Only the name, accepted flag, infant flag, boarding-pass flag and
 * API update flag are public.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName
import unnamed.SeatingOptionDetails

data class PassengerDCSInformationResponse(
    @SerializedName("apisUpdateRequired")
    val apisUpdateRequired: Boolean,
    @SerializedName("boardingPassPrinted")
    val boardingPassPrinted: Boolean?,
    @SerializedName("cabinClass")
    private val cabinClass: String,
    @SerializedName("infantAlsoPresent")
    val infantAlsoPresent: Boolean,
    @SerializedName("passengerAccepted")
    val passengerAccepted: Boolean,
    @SerializedName("passengerAgeCategory")
    private val passengerAgeCategory: String,
    @SerializedName("passengerGender")
    private val passengerGender: String,
    @SerializedName("passengerName")
    val passengerNameResponse: PassengerNameResponse,
    @SerializedName("seatReference")
    private val seatReferenceResponse: SeatReferenceResponse?,
    @SerializedName("seatNumber")
    private val seatNumber: String?,
    @SerializedName("changeSeatEligibility")
    private val changeSeatEligibility: Boolean,
    @SerializedName("uniquePassengerReference")
    private val uniquePassengerReference: String?,
    @SerializedName("passengerId")
    private val passengerId: String?,
    @SerializedName("uniqueProductIdentifier")
    private val uniqueProductIdentifier: String?,
    @SerializedName("passengerFlightId")
    private val passengerFlightId: String?,
    @SerializedName("passengerAcceptanceNumber")
    private val passengerAcceptanceNumber: String?,
    @SerializedName("ticketInformation")
    private val ticketInformation: TicketInformationResponse?
) {
    // Arguments are passed by position, so their order must match the SeatingOptionDetails
    // constructor. The seat string is the row text followed by the position text, so row "12" and
    // position "C" give "12C". A missing seat reference, locator, row or position gives null. An
    // absent ticket information also passes null.
    fun toCheckInPassenger(journeyId: String) = SeatingOptionDetails(
        passengerGender,
        passengerAgeCategory,
        passengerAccepted,
        passengerFlightId,
        journeyId,
        passengerId,
        seatNumber,
        passengerAcceptanceNumber,
        infantAlsoPresent,
        boardingPassPrinted,
        // Seat is only known when both row and position are present
        seatReferenceResponse?.seatLocatorResponse?.let { seatLocator ->
            seatLocator.seatRowNumber?.let { seatRowNumber ->
                seatLocator.position?.let { position -> seatRowNumber + position }
            }
        },
        apisUpdateRequired,
        uniquePassengerReference,
        uniqueProductIdentifier,
        cabinClass,
        ticketInformation?.toTicketInformation(),
        changeSeatEligibility
    )
}
