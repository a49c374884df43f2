package unnamed

/**
 * Why a passenger cannot be given a mobile boarding pass on a flight.
 */
enum class IneligibleReason {
    MBP20001_ROUTE_INELIGIBLE,
    MBP20002_INFANT_INELIGIBLE,
    GENERIC,
}
