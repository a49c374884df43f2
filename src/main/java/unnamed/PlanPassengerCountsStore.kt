/*
 * Reads and writes four passenger-type counts through a blocking data store. Reward-flight and
 * regular counts are kept under separate keys, so the two never share values. Each getter picks
 * its key from isRewardFlight and falls back to a default when nothing is stored.
 * setPassengerCounts writes all four counts with the same key choice, so a later getter called
 * with the same flag reads back what was set.
 */
package unnamed

class PlanPassengerCountsStore(
    private val dataStoreManagerBlocking: DataStoreManagerBlocking
) : PassengerCountStore {

    /**
     * Defaults to 1, while the other counts default to 0, so an empty store reads as one adult and
     * nobody else.
     */
    override fun getAdultCount(isRewardFlight: Boolean): Int =
        dataStoreManagerBlocking.getInt(
            if(isRewardFlight) "REWARD_FLIGHT_PLAN_FRAGMENT_ADULTS" else "PLAN_FRAGMENT_ADULTS",
            1
        )

    override fun getChildCount(isRewardFlight: Boolean): Int =
        dataStoreManagerBlocking.getInt(
            if(isRewardFlight) "REWARD_FLIGHT_PLAN_FRAGMENT_CHILDREN" else "PLAN_FRAGMENT_CHILDREN",
            0
        )

    override fun getInfantCount(isRewardFlight: Boolean): Int =
        dataStoreManagerBlocking.getInt(
            if(isRewardFlight) "REWARD_FLIGHT_PLAN_FRAGMENT_INFANTS" else "PLAN_FRAGMENT_INFANTS",
            0
        )

    override fun getYoungAdultCount(isRewardFlight: Boolean): Int =
        dataStoreManagerBlocking.getInt(
            if(isRewardFlight) "REWARD_FLIGHT_PLAN_FRAGMENT_YOUNG_ADULTS" else "PLAN_FRAGMENT_YOUNG_ADULTS",
            0
        )

    /**
     * Stores the counts as given, with no range checks, through four separate putInt calls.
     */
    override fun setPassengerCounts(isRewardFlight: Boolean, adultCount: Int, youngAdultCount: Int, childCount: Int, infantCount: Int) {
        dataStoreManagerBlocking.putInt(
            if(isRewardFlight) "REWARD_FLIGHT_PLAN_FRAGMENT_ADULTS" else "PLAN_FRAGMENT_ADULTS" , adultCount
        )
        dataStoreManagerBlocking.putInt(
            if(isRewardFlight) "REWARD_FLIGHT_PLAN_FRAGMENT_YOUNG_ADULTS" else "PLAN_FRAGMENT_YOUNG_ADULTS", youngAdultCount
        )
        dataStoreManagerBlocking.putInt(
            if(isRewardFlight) "REWARD_FLIGHT_PLAN_FRAGMENT_CHILDREN" else "PLAN_FRAGMENT_CHILDREN", childCount
        )
        dataStoreManagerBlocking.putInt(
            if(isRewardFlight) "REWARD_FLIGHT_PLAN_FRAGMENT_INFANTS" else "PLAN_FRAGMENT_INFANTS", infantCount
        )
    }
}
