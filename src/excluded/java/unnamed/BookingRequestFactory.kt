/*
 * Converts an authenticate-card request into the network request that authenticates the card and
 * creates the booking. Each source field is read into a local, nested parts are converted by their
 * own extension functions, and the results go to the request constructor by position.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.booking.request.AuthenticateCardAndCreateBookingRequest

internal fun AuthenticateCardRequest.toBookingRequest(accountManagerFacade: AccountManagerFacade): AuthenticateCardAndCreateBookingRequest {
    // Passenger conversion is the only step that needs the account manager.
    val bookingPassengerNetworks =
        bookingPassengers.toBookingPassengers(accountManagerFacade)
    val vouchers = appliedVouchers
    val cardVerifiedByCustomer = cardVerifiedByCustomer
    val efulfillable = efulfillable
    val initialCall = initialCall
    val memberTravelling = memberTravelling
    // The safe call keeps an absent card absent instead of failing, and the other optional parts
    // below are handled the same way.
    val paymentCard = paymentCard?.toPaymentCard()
    val paymentControlMethod = paymentControlMethod
    val paymentManagementId = paymentManagementDataID
    val billingAddressCountry = billingAddressCountry
    val countryOfResidence = countryOfResidence
    val passengerCount = passengerCount.toPassengerCount()
    val pricingInformation = pricingInformation.toPricingInformation()
    // The selected flight details are passed through as they are, without any conversion.
    val roundTrip = selectedFlightDetails
    val thirdPartyBooking = thirdPartyBooking
    val transactionDateTime = transactionDateTime
    val discountInformation = discountInformation?.toPaymentDiscountInformation()
    val voucherIssuance = residualVoucherIssuance?.toResidualVoucherIssuance()
    val paymentReferenceId = paymentReference
    val securePaymentRequest = secureOnlinePaymentDetails?.toSecureOnlinePaymentRequest()
    val customerDetails = thirdPartyPayer?.toCustomerDetailsRequest()
    // The arguments are positional, so their order must match the constructor, which differs from
    // the order of the locals above; for example, the payment reference and secure payment details
    // come right after the payment management id. The final argument is always null.
    return AuthenticateCardAndCreateBookingRequest(
        vouchers,
        cardVerifiedByCustomer,
        efulfillable,
        initialCall,
        memberTravelling,
        paymentCard,
        paymentControlMethod,
        paymentManagementId,
        paymentReferenceId,
        securePaymentRequest,
        billingAddressCountry,
        bookingPassengerNetworks,
        countryOfResidence,
        passengerCount,
        pricingInformation,
        roundTrip,
        thirdPartyBooking,
        voucherIssuance,
        discountInformation,
        transactionDateTime,
        customerDetails,
        null,
    )
}
