package unnamed

/**
 * One count per passenger type; the values are not range-checked here.
 */
data class PassengerTypeCount(
    val adult: Int,
    val youngAdult: Int,
    val child: Int,
    val infant: Int
)
