/*
 * Checks whether any flight segment arrives in a country from a cached code set: awaitRefresh must
 * run first to load the set from termsAndConditionsRepository, and validateSegments then maps each
 * arrival airport to its country code.
 */
package unnamed

import com.ba.mobile.common.model.selling.network.FullFlightSegment

/**
 * Check for T&Cs Acceptance.
 */
class TermsAndConditionsAcceptanceUseCaseImpl(
    private val termsAndConditionsRepository: PassengerNamesSource,
    private val baAirportsSqliteDb: AirportRepository,
    private val featureFlags: FeatureFlags
) : FlightSegmentValidator {
    /**
     * Stays empty until awaitRefresh runs with the flag on, and while empty validateSegments
     * returns false.
     */
    private var termsAirportCodes: Set<String> = setOf()

    override suspend fun awaitRefresh() {
        if (featureFlags.isTermsAndConditionsEnabled()) {
            // Turning the flag off later keeps the last loaded set, but validateSegments still
            // returns false while the flag is off.
            termsAirportCodes = termsAndConditionsRepository.getPassengerNames().toSet()
        }
    }

    override fun validateSegments(fullFlightSegments: List<FullFlightSegment>): Boolean {
        // The flag, the set and the segment list must all be non-empty or enabled; if any check
        // fails, the result is false without any airport lookup.
        return if (!featureFlags.isTermsAndConditionsEnabled() || termsAirportCodes.isEmpty() || fullFlightSegments.isEmpty()) {
            false
        } else {
            // Stops at the first segment whose arrival airport's country code is in the set.
            fullFlightSegments.any {
                termsAirportCodes.contains(baAirportsSqliteDb.findAirport(it.fullFlight.basicFlight.arrivalAirportCode.orEmpty())?.countryCode.orEmpty())
            }
        }
    }
}
