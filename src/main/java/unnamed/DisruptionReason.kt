package unnamed

/**
 * Represents the reason for a disruption. [domain] maps it to the [BookingImpactType] of the same name.
 */
enum class DisruptionReason {
    Cancelled,
    CabinDowngrade,
    Rebooked,
    PotentiallyDisrupted;

    /**
     * valueOf throws if BookingImpactType has no constant with this exact name.
     */
    fun domain(): BookingImpactType = BookingImpactType.valueOf(name)
}
