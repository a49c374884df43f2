package unnamed

/**
 * This when has no else branch, so a new PassengerEligibilityError constant will not compile until
 * it is mapped here.
 */
fun PassengerEligibilityError.mapReason(): EligibilityReason = when (this) {
    PassengerEligibilityError.MBP20001_ROUTE_INELIGIBLE -> EligibilityReason.MBP20001_ROUTE_INELIGIBLE
    PassengerEligibilityError.MBP20002_INFANT_INELIGIBLE -> EligibilityReason.MBP20002_INFANT_INELIGIBLE
    PassengerEligibilityError.GENERIC -> EligibilityReason.GENERIC
}
