package unnamed

/**
 * How much of one progression threshold has been collected, and how much it requires.
 */
data class ThresholdValues(
    val collected: Long,
    val required: Long,
)
