package unnamed

/**
 * The baggage that a cabin of a flight option includes: how many pieces, of which kind, and how
 * heavy each may be.
 */
data class BaggageAllowance(
    val numberOfPieces: Int,
    val type: CheckedStatus,
    val baggageWeight: BaggageWeight,
)
