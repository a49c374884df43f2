package unnamed

/**
 * Enum class that represents the journey type.
 */
enum class JourneyType {
    /**
     * No one-way inbound value exists; one-way journeys are only outbound.
     */
    ONE_WAY_OUTBOUND,

    RETURN_OUTBOUND,

    RETURN_INBOUND,

    UNKNOWN
}
