/*
 * Bundles a segment's origin and destination airports with its availability, chosen flight option
 * and cabin.
 */
package unnamed

import com.ba.mobile.common.model.shared.Airport

data class CompletedAvailabilitySegment(
    val origin: Airport,
    val destination: Airport,
    val availability: Availability,
    val option: FlightOption,
    val cabin: AvailableCabin
)
