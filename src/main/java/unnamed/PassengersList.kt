/*
 * Sorts Passenger2 entries into four mutable lists by PassengerType, with a derived total and
 * methods to add or empty them. The lists are the ones passed in, so changes made through them
 * elsewhere show up here too.
 */
package unnamed

import com.ba.mobile.selling.plan.paxselection.PassengerType

data class PassengersList(
    val adultPassengers: MutableList<Passenger2>,
    val youngAdultPassengers: MutableList<Passenger2>,
    val childPassengers: MutableList<Passenger2>,
    val infantPassengers: MutableList<Passenger2>
) {
    /**
     * Recomputed on every read from the four list sizes, so a passenger added with a null type
     * counts four times.
     */
    val passengerCount: Int
        get() = adultPassengers.size + youngAdultPassengers.size + childPassengers.size + infantPassengers.size

    fun addPassenger(passengerType: PassengerType?, passenger: Passenger2) {
        when (passengerType) {
            PassengerType.ADULT -> adultPassengers.add(passenger)
            PassengerType.YOUNG_ADULT -> youngAdultPassengers.add(passenger)
            PassengerType.CHILD -> childPassengers.add(passenger)
            PassengerType.INFANT -> infantPassengers.add(passenger)
            // For null or any other type, add to every list
            else -> {
                adultPassengers.add(passenger)
                youngAdultPassengers.add(passenger)
                childPassengers.add(passenger)
                infantPassengers.add(passenger)
            }
        }
    }

    /**
     * Empties the same list objects in place rather than replacing them.
     */
    fun clear() {
        adultPassengers.clear()
        youngAdultPassengers.clear()
        childPassengers.clear()
        infantPassengers.clear()
    }
}
