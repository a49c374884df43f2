package unnamed

/**
 * Counts and checks the passenger types of a trip search: steps one type's count within its
 * bounds, builds the list rows and tells what is wrong with a whole selection.
 */
interface PassengerCounter {
    fun incrementCount(passengerType: String?, currentCount: Int): PassengerSelectionData

    fun decrementCount(passengerType: String?, currentCount: Int): PassengerSelectionData

    /** An error message for the counts, or an empty string when they are valid. */
    fun validationMessage(
        currentAdultCount: Int,
        currentYoungAdultCount: Int,
        currentChildCount: Int,
        currentInfantCount: Int,
    ): String

    fun buildItems(
        adultCount: Int,
        youngAdultCount: Int,
        childCount: Int,
        infantCount: Int,
    ): List<PassengerSelectionData>
}
