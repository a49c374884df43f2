/*
 * Maps each PassengerEligibilityError to the IneligibleReason of the same name; the when has no
 * else, so a new error value needs its own branch here.
 */
package unnamed

fun PassengerEligibilityError.mapReason(): IneligibleReason = when (this) {
    PassengerEligibilityError.MBP20001_ROUTE_INELIGIBLE -> IneligibleReason.MBP20001_ROUTE_INELIGIBLE
    PassengerEligibilityError.MBP20002_INFANT_INELIGIBLE -> IneligibleReason.MBP20002_INFANT_INELIGIBLE
    PassengerEligibilityError.GENERIC -> IneligibleReason.GENERIC
}
