package unnamed

/**
 * Passenger counts per type for one booking, sent as the passengerCount of the payment requests.
 */
data class PaymentConfig(
    val adult: Int,
    val child: Int,
    val infant: Int,
    val youngAdult: Int,
) {
    fun adultCount(): Int = adult

    fun youngAdultCount(): Int = youngAdult

    fun childCount(): Int = child

    fun infantCount(): Int = infant
}
