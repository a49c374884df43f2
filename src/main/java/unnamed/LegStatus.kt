package unnamed

/** A flight leg's public real-time status at its arrival end and at its departure end. */
data class LegStatus(
    val arrival: RtadStatus?,
    val departure: RtadStatus?,
)
