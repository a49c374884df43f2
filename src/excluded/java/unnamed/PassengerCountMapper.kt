package unnamed

import com.ba.mobile.selling.recentsearches.data.database.entity.PassengerCountJson

/**
 * Copies the four counts one-to-one. No totals or validation are applied.
 */
fun PassengerCount.toPassengerCountJson() = PassengerCountJson(
    adultsCount = this.adultsCount,
    childrenCount = this.childrenCount,
    infantsOnSeatCount = this.infantsOnSeatCount,
    infantsOnLapCount = this.infantsOnLapCount,
)
