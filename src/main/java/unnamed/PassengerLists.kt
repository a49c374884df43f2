/*
 * List helpers that find passengers by id or by the paying flag, count them by type, and map them
 * to payment options; each lookup takes the first match, so later duplicates are ignored.
 */
package unnamed

import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.plan.paxselection.PassengerType

/**
 * Returns -1 when no passenger has the id.
 */
fun List<PassengerData>.indexOfPassenger(passengerId: Int): Int = indexOfFirst { it.id == passengerId }

/**
 * Throws NoSuchElementException when no passenger is paying; hasPrimaryPassenger tells beforehand
 * whether that will happen.
 */
fun List<PassengerData>.findPrimaryPassenger(): PassengerData = first { it.isPassengerPaying }

fun List<PassengerData>.indexOfPrimaryPassenger(): Int = indexOfFirst { it.isPassengerPaying }

fun List<PassengerData>.hasPrimaryPassenger(): Boolean = any { it.isPassengerPaying }

fun List<PassengerData>.countPassengersOfType(passengerType: PassengerType): Int = count {
    it.paxType == passengerType
}

/**
 * paxType and dateOfBirth are asserted non-null, so one passenger missing either makes the whole
 * mapping throw NullPointerException.
 */
fun List<PassengerData>.toSummaries(): List<PaymentOption> = map { passenger ->
    PaymentOption(
        id = passenger.id,
        paxType = passenger.paxType!!,
        fullName = passenger.fullName,
        dateOfBirth = passenger.dateOfBirth!!,
        frequentFlyerAirlineCode = passenger.frequentFlyerAirlineCode,
        frequentFlyerNumber = passenger.frequentFlyerNumber,
        isLoggedInUser = passenger.isLoggedInUser,
        isAddAsTravelComp = passenger.isAddAsTravelComp,
        isPassengerPaying = passenger.isPassengerPaying,
        gender = passenger.gender,
        emailAddress = passenger.emailAddress,
        phoneDetails = passenger.phoneDetails,
        isLeadPassenger = passenger.isLeadPassenger,
        baEnrolmentProgramme = passenger.baEnrolmentProgramme,
        baClubTier = passenger.baClubTier,
    )
}
