/*
 * Builds the check-in request from a customer detail parameter. A blank title is sent as null, and
 * ticket details are attached only when a ticket number exists.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.TicketDetails
import com.ba.mobile.flightbookings.checkin.network.request.CustomerDetailRequest
import com.ba.mobile.flightbookings.checkin.network.request.PassengerNameRequest

fun CustomerDetailParam.toCustomerDetailRequest(): CustomerDetailRequest {
    return CustomerDetailRequest(
        passengerName = PassengerNameRequest(
            title = title.takeIf {
                !it.isBlank()
            },
            firstName = firstName,
            lastName = lastName
        ),
        ticketInformation = ticketNumber?.let { TicketDetails(it, isETicket) }
    )
}
