package unnamed

/**
 * Represents the reason for a disruption. [domain] maps it to the [BookingImpactType] of the same name;
 * Rebooked, which has no such constant, maps to PotentiallyDisrupted.
 */
enum class DisruptionReason {
    Cancelled,
    CabinDowngrade,
    Rebooked,
    PotentiallyDisrupted;

    /**
     * valueOf throws if BookingImpactType has no constant with this exact name, so Rebooked is mapped first.
     */
    fun domain(): BookingImpactType = if (this == Rebooked) BookingImpactType.PotentiallyDisrupted else BookingImpactType.valueOf(name)
}
