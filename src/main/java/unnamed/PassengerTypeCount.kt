/*
 * Holds the passenger counts for the four passenger types and returns the one that matches a given
 * PassengerType.
 */
package unnamed

import com.ba.mobile.selling.plan.paxselection.PassengerType

data class PassengerTypeCount(
    val adult: Int,
    val youngAdult: Int,
    val child: Int,
    val infant: Int
) {
    /**
     * There is no else branch, so a new PassengerType value stops this compiling until it is
     * mapped.
     */
    fun getCountByPaxType(type: PassengerType): Int = when (type) {
        PassengerType.ADULT -> adult
        PassengerType.YOUNG_ADULT -> youngAdult
        PassengerType.CHILD -> child
        PassengerType.INFANT -> infant
    }
}
