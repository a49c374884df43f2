/*
 * Maps payment-option passengers into booking request passenger records. toCustomerDetails first
 * works out loyalty details. An account holder on a non-guest account gets an enrolment from
 * PassengerEnrolmentFactory; anyone else gets ExtraDetails only when a tier number is present. A
 * null result becomes a single-booking customer and any other result becomes a logged-in customer
 * carrying loyalty scheme details. toBookingPassengers applies this to each passenger, keeping
 * list order.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.BookingPassenger
import com.ba.mobile.selling.paymentdetails.data.network.common.request.CustomerDetailsLoggedIn
import com.ba.mobile.selling.paymentdetails.data.network.common.request.CustomerDetailsSingleBooking

fun toCustomerDetails(
    passenger: PaymentOption,
    accountManager: AccountManagerFacade
): CustomerDetails =
    if (passenger.isAccountHolder && !accountManager.isGuest) {
        PassengerEnrolmentFactory.create(passenger, accountManager)
    } else {
        // A null or empty tierNumber yields null here, so such a passenger, or an account holder
        // on a guest account, is sent as a single booking customer.
        passenger.tierNumber?.takeIf { it.isNotEmpty() }?.let {
            ExtraDetails(
                passNumberConf = passenger.passNumberConf,
                tierNumber = passenger.tierNumber,
                programme = passenger.enrolmentProgramme,
                tier = passenger.clubTier
            )
        }
    }.run {
        // Without loyalty details the passenger is sent as a single booking customer
        when (this) {
            null -> CustomerDetailsSingleBooking(
                dateOfBirth = DateFormatter.format(date = passenger.dateOfBirth),
                ageCategory = toAgeCategory(passenger.passengerType),
                firstName = passenger.firstName,
                gender = passenger.gender?.toGender(),
                name = passenger.name.asNameRequest(),
                phoneNumber = passenger.phoneNumber?.toRequestPhoneNumber()
            )

            else -> CustomerDetailsLoggedIn(
                dateOfBirth = DateFormatter.format(date = passenger.dateOfBirth),
                ageCategory = toAgeCategory(passenger.passengerType),
                firstName = passenger.firstName,
                gender = passenger.gender?.toGender(),
                name = passenger.name.asNameRequest(),
                phoneNumber = passenger.phoneNumber?.toRequestPhoneNumber(),
                loyaltySchemeDetails = toLoyaltySchemeDetails()
            )
        }
    }

/**
 * Every passenger is checked against the same facade. passengerNumber goes out in string form, so
 * 3 becomes "3".
 */
fun List<PaymentOption>.toBookingPassengers(
    accountManagerFacade: AccountManagerFacade
): List<BookingPassenger> =
    map { passenger ->
        BookingPassenger(
            customerDetails =
                toCustomerDetails(
                    passenger = passenger,
                    accountManager = accountManagerFacade
                ),
            specialRequest = passenger.specialRequest,
            passengerNumber = passenger.passengerNumber.toString(),
            infantIdentifier = passenger.infantIdentifier,
            seats = passenger.seats
        )
    }
