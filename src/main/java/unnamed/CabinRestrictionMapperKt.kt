/*
 * Maps each PaymentFlexibility to the same-named CabinRestrictionRequest; because there is no else
 * branch, any new constant must be mapped here.
 */
package unnamed

import com.ba.mobile.selling.productinformation.data.network.request.CabinRestrictionRequest

public fun PaymentFlexibility.toCabinRestrictionRequest(): CabinRestrictionRequest = when (this) {
  PaymentFlexibility.LOWEST -> CabinRestrictionRequest.LOWEST
  PaymentFlexibility.FLEXIBLE -> CabinRestrictionRequest.FLEXIBLE
}
