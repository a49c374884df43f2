package unnamed

import com.ba.mobile.selling.plan.paxselection.PassengerType

/**
 * Returns the count for a given [passengerType].
 */
fun PassengerTypeCount.countByType(passengerType: PassengerType): Int = when (passengerType) {
    // An exhaustive when makes each new passenger type fail to compile until it is mapped.
    PassengerType.ADULT -> adult
    PassengerType.YOUNG_ADULT -> youngAdult
    PassengerType.CHILD -> child
    PassengerType.INFANT -> infant
}
