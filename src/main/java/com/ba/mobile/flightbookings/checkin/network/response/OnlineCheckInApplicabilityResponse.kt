/*
 * Gson model of the online check-in applicability reply, with a mapper that turns it into a
 * CheckInApplicability for one passenger. toCheckInStatus first calls findPassengerApplicability
 * to pick the passenger record. It then merges that passenger's DCS information with reply-wide
 * flags, the flight's timing status and the first passenger's baggage quantity. Missing optional
 * values become false or null rather than failing, so a reply with no passengers still gives a
 * result built only from the top-level fields.
 */
package com.ba.mobile.flightbookings.checkin.network.response

import com.google.gson.annotations.SerializedName
import unnamed.CheckInApplicability
import unnamed.CustomerDetailParam

class OnlineCheckInApplicabilityResponse(
    @SerializedName("checkinApplicable")
    val checkInApplicable: Boolean,
    @SerializedName("checkinAvailable")
    private val checkInAvailable: Boolean,
    @SerializedName("expressCheckinApplicable")
    private val expressCheckInApplicable: Boolean?,
    @SerializedName("flightApplicabilityDetails")
    private val flightApplicabilityDetailsResponse: FlightApplicabilityDetailsResponse,
    @SerializedName("passengerApplicabilityDetails")
    val passengerApplicabilityDetailResponses: List<PassengerApplicabilityDetailResponse>?,
    @SerializedName("overallDocVerificationStatus")
    private val overallDocVerificationStatusResponse: OverallDocVerificationStatusResponse?,
    @SerializedName("digitalSignature")
    private val digitalSignature: String?,
) {
    /**
     * The let is called without a safe call, so it runs even when no passenger is found. In that
     * case it is null, every passenger-derived flag falls back to false, and
     * passengerCheckInDetails is null. isCheckInTooLateOrClosed is true only for CLOSED or
     * TOO_LATE. baggageAllowanceQuantity always comes from the first list entry, whichever
     * passenger was matched.
     */
    @Suppress("ComplexMethod")
    fun toCheckInStatus(loggedInCustomer: CustomerDetailParam?) =
        findPassengerApplicability(loggedInCustomer)?.passengerDCSInformationResponse.let {
            // Feeds isPassengerIneligibleForCheckIn: with checkInApplicable false and
            // apisUpdateRequired true, the passenger is not marked ineligible. With no passenger
            // found, the flag equals !checkInApplicable.
            val isApisUpdateRequired = it?.apisUpdateRequired
                ?: false
            // isRightToFlyDocRequired is true only for REQUIRED; any other status, or null, gives false.
            CheckInApplicability(
                checkInApplicable = checkInApplicable,
                expressCheckInApplicable = expressCheckInApplicable ?: false,
                isRightToFlyDocRequired = overallDocVerificationStatusResponse?.let { status ->
                    status == OverallDocVerificationStatusResponse.REQUIRED
                } ?: false,
                digitalSignature = digitalSignature,
                passengerCheckInDetails = it?.toCheckInPassenger(flightApplicabilityDetailsResponse.journeyId.orEmpty()),
                baggageAllowanceQuantity = passengerApplicabilityDetailResponses?.firstOrNull()
                    ?.baggageAllowanceResponse?.totalResponse?.quantity,
                isCheckInTooLateOrClosed = flightApplicabilityDetailsResponse.flightTimeEligible.let { flightTimeEligibility ->
                    (flightTimeEligibility == FlightTimeStatusResponse.CLOSED ||
                            flightTimeEligibility == FlightTimeStatusResponse.TOO_LATE)
                },
                isPassengerCheckedIn = it?.passengerAccepted ?: false,
                isPassengerIneligibleForCheckIn = !checkInApplicable && !isApisUpdateRequired,
                isPassengerTravellingWithInfant = it?.infantAlsoPresent ?: false,
                isBoardingPassPrinted = it?.boardingPassPrinted ?: false
            )
        }

    // Matches the logged-in customer by name; otherwise falls back to the first passenger.
    fun findPassengerApplicability(loggedInCustomer: CustomerDetailParam?): PassengerApplicabilityDetailResponse? {
        // A null customer, or a null or empty list, skips matching and drops to the fallback
        // below.
        if (loggedInCustomer != null) {
            passengerApplicabilityDetailResponses?.let { passengerDetailsList ->
                if (!passengerDetailsList.isNullOrEmpty()) {
                    var matchingPassengerDetail: PassengerApplicabilityDetailResponse? = null
                    for (passengerDetails in passengerDetailsList) {
                        val passengerNameResponse =
                            passengerDetails.passengerDCSInformationResponse.passengerNameResponse
                        // Both first and last names must match, ignoring case, and the loop breaks
                        // on the first hit, so with duplicate names the earlier entry wins. For
                        // example, a customer with firstName b and lastName JONES matches an entry
                        // with firstName B and lastName Jones. A customer who matches no entry
                        // gets the first entry.
                        if (passengerNameResponse.lastName.equals(loggedInCustomer.lastName, ignoreCase = true) &&
                            passengerNameResponse.firstName.equals(loggedInCustomer.firstName, ignoreCase = true)
                        ) {
                            matchingPassengerDetail = passengerDetails
                            break
                        }
                    }
                    if (matchingPassengerDetail == null) {
                        return passengerDetailsList.firstOrNull()
                    } else return matchingPassengerDetail
                }
            }
        }
        // Returns the first entry when no customer is given; a null or empty list ends at null.
        passengerApplicabilityDetailResponses?.let { passengerDetailsList ->
            if (!passengerDetailsList.isNullOrEmpty()) {
                return passengerDetailsList.firstOrNull()
            }
        }
        return null
    }

    /**
     * Compares every field; the passenger list is compared element by element through List
     * equality.
     */
    override fun equals(other: Any?) =
        this === other || other is OnlineCheckInApplicabilityResponse &&
                checkInApplicable == other.checkInApplicable &&
                checkInAvailable == other.checkInAvailable &&
                expressCheckInApplicable == other.expressCheckInApplicable &&
                flightApplicabilityDetailsResponse == other.flightApplicabilityDetailsResponse &&
                passengerApplicabilityDetailResponses == other.passengerApplicabilityDetailResponses &&
                overallDocVerificationStatusResponse == other.overallDocVerificationStatusResponse &&
                digitalSignature == other.digitalSignature

    /**
     * Nullable fields add 0 when null, which keeps the hash consistent with equals for replies
     * without passengers or a signature.
     */
    override fun hashCode(): Int {
        var result = checkInApplicable.hashCode()
        result = 31 * result + checkInAvailable.hashCode()
        result = 31 * result + (expressCheckInApplicable?.hashCode() ?: 0)
        result = 31 * result + flightApplicabilityDetailsResponse.hashCode()
        result = 31 * result + (passengerApplicabilityDetailResponses?.hashCode() ?: 0)
        result = 31 * result + (overallDocVerificationStatusResponse?.hashCode() ?: 0)
        result = 31 * result + (digitalSignature?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "OnlineCheckInApplicabilityResponse(" +
            "checkInApplicable=$checkInApplicable, " +
            "checkInAvailable=$checkInAvailable, " +
            "expressCheckInApplicable=$expressCheckInApplicable, " +
            "flightApplicabilityDetailsResponse=$flightApplicabilityDetailsResponse, " +
            "passengerApplicabilityDetailResponses=$passengerApplicabilityDetailResponses, " +
            "overallDocVerificationStatusResponse=$overallDocVerificationStatusResponse, " +
            "digitalSignature=$digitalSignature" +
            ")"
}
