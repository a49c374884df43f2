/*
 * Copies five CardinalConfig fields, in constructor order, into a ThreeDSecure object.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.ThreeDSecure

internal fun CardinalConfig.toThreeDSecure(): ThreeDSecure {
    return ThreeDSecure(authenticationValue, eci, transactionId, version, status)
}
