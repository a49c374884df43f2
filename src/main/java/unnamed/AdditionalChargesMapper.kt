/*
 * Converts a BookingCharges into the network BookingAdditionalCharges, mapping its charge and
 * service fee separately.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.BookingAdditionalCharges

fun BookingCharges.toBookingAdditionalCharges(): BookingAdditionalCharges =
    BookingAdditionalCharges(
        charge.toCharges(),
        serviceFee.toServiceFees()
    )
