/*
 * Contract for reading and writing adult, young adult, child and infant counts, kept separately
 * for reward and non-reward flights.
 */
package unnamed

interface PassengerCountStore {
    fun getAdultCount(isRewardFlight: Boolean): Int
    fun getYoungAdultCount(isRewardFlight: Boolean): Int
    fun getChildCount(isRewardFlight: Boolean): Int
    fun getInfantCount(isRewardFlight: Boolean): Int
    fun setPassengerCounts(
        isRewardFlight: Boolean,
        adultCount: Int,
        youngAdultCount: Int,
        childCount: Int,
        infantCount: Int
    )
}
