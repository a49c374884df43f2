/*
 * Maps each PaymentFlexibility value to the TicketFlexibilityRequest value of the same name.
 */
package unnamed

import com.ba.mobile.selling.availability.data.network.request.TicketFlexibilityRequest

/**
 * There is no else branch, so a new PaymentFlexibility value stops this compiling until it is
 * mapped.
 */
fun PaymentFlexibility.toTicketFlexibilityRequest() = when (this) {
    PaymentFlexibility.LOWEST -> TicketFlexibilityRequest.LOWEST
    PaymentFlexibility.FLEXIBLE -> TicketFlexibilityRequest.FLEXIBLE
}
