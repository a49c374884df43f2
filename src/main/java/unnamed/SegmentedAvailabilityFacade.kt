package unnamed

/**
 * Completes the journey segment being chosen with a flight option and one of its cabins.
 */
interface SegmentedAvailabilityFacade {
    fun selectOption(option: FlightOption, cabin: AvailableCabin)
}
