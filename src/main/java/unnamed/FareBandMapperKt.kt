/*
 * Lowest flexibility maps to a restricted fare band, and flexible maps to fully flexible.
 */
package unnamed

import com.ba.mobile.selling.farequotev2.data.network.request.FareBandRequest

fun PaymentFlexibility.toFareBandRequest() = when (this) {
    PaymentFlexibility.LOWEST -> FareBandRequest.RESTRICTED
    PaymentFlexibility.FLEXIBLE -> FareBandRequest.FULLY_FLEXIBLE
}
