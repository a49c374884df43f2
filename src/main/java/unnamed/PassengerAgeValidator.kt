/*
 * Checks whether a date of birth fits a passenger type, using whole years of age on the departure
 * date, or today when no departure date is given.
 */
package unnamed

import com.ba.mobile.selling.plan.paxselection.PassengerType
import com.ba.mobile.selling.plan.paxselection.PassengerType.ADULT
import com.ba.mobile.selling.plan.paxselection.PassengerType.CHILD
import com.ba.mobile.selling.plan.paxselection.PassengerType.INFANT
import com.ba.mobile.selling.plan.paxselection.PassengerType.YOUNG_ADULT
import java.time.LocalDate
import java.time.Period

object PassengerAgeValidator {

    fun isAgeAppropriate(
        dateOfBirth: LocalDate,
        passengerType: PassengerType,
        departureDate: LocalDate?
    ): Boolean {
        // Period counts only completed years. A passenger one day short of their 16th birthday is
        // 15, so only YOUNG_ADULT passes.
        val age = Period.between(dateOfBirth, departureDate ?: LocalDate.now()).years

        // Bands: 16 and over adult, 12–15 young adult, 2–11 child, under 2 infant. A birth date
        // after departure gives a negative age, which counts as infant.
        return if (age >= 16 && passengerType == ADULT) {
            true
        } else if (age in 12..15 && passengerType == YOUNG_ADULT) {
            true
        } else if (age in 2..11 && passengerType == CHILD) {
            true
        } else if (age < 2 && passengerType == INFANT) {
            true
        } else {
            false
        }
    }
}
