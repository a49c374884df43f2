/*
 * Converts a passenger's details into the customer-details request type: LoggedInCustomerDetails
 * becomes CustomerDetailsLoggedIn, and any other PassengerDetails becomes
 * CustomerDetailsSingleBooking.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.CustomerDetailsLoggedIn
import com.ba.mobile.selling.paymentdetails.data.network.common.request.CustomerDetailsSingleBooking

/**
 * Both branches convert passenger type, gender, name and phone number through the to-request
 * helpers and copy the id and email; only the logged-in branch carries extraDetails, which stays
 * null when absent.
 */
internal fun PassengerDetails.toCustomerDetailsRequest(): CustomerDetails =
    when (this) {
        is LoggedInCustomerDetails ->
            CustomerDetailsLoggedIn(
                passengerType = passengerType.toAgeCategory(),
                passengerId = passengerId,
                gender = gender.toGender(),
                name = name.toRequestName(),
                phoneNumber = phoneNumber.toRequestPhoneNumber(),
                email = email,
                extraDetails = extraDetails?.toRequestExtraDetails(),
            )
        else ->
            CustomerDetailsSingleBooking(
                passengerType = passengerType.toAgeCategory(),
                passengerId = passengerId,
                gender = gender.toGender(),
                name = name.toRequestName(),
                phoneNumber = phoneNumber.toRequestPhoneNumber(),
                email = email,
            )
    }
