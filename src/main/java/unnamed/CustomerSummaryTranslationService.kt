package unnamed

import android.content.Context
import androidx.annotation.StringRes
import com.ba.mobile.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * Display texts of the customer summary (My Account) and the membership card: tier names, the
 * tier tracker's points and flights labels, and error messages, read from the string resources.
 */
class CustomerSummaryTranslationService @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    fun getString(@StringRes id: Int, vararg args: Any?): String = context.getString(id, *args)

    fun translate(@StringRes id: Int): String = context.getString(id)

    fun getErrorMessage(@StringRes messageRes: Int): String = context.getString(messageRes)

    /** "Executive Club <tier> member" text for an Executive Club tier. */
    fun getTierName(tier: MembershipTier): String =
        context.getString(R.string.acc_ec_member_type, tier.membershipEnum.tierName)

    fun getPremierTierText(): String = context.getString(R.string.acc_prem_member)

    /** Tier points still to earn, already formatted. */
    fun getRemainingPointsLabel(remaining: String): String =
        context.getString(R.string.acc_tier_points_left_to_earn, remaining)

    /** Flights still to take, already formatted. */
    fun getRemainingToNextTierText(remaining: String): String =
        context.getString(R.string.acc_flights_left_to_earn, remaining)

    /** The requirement once it is met: the number of eligible flights that were required. */
    fun getPointsRequiredText(required: Int): String =
        context.getString(R.string.acc_tier_eligible_flight_completed, required)

    fun getCollectedOfRequiredText(collected: Int, required: Int): String =
        context.getString(R.string.acc_tier_eligible_flight, collected, required)

    /** The qualifying flights requirement once it is met. */
    fun getRequiredCompleteText(required: Int): String =
        context.getString(R.string.acc_tier_flight_completed, required)

    fun getRemainingOfRequiredText(collected: Int, required: Int): String =
        context.getString(R.string.acc_tier_flight, collected, required)

    /** Flights remaining towards the named tier. */
    fun getNextTierRemainingText(remaining: String, nextTierName: String?): String =
        context.getString(R.string.acc_eligible_flights_remaining, remaining, nextTierName ?: "")

    /** Tier points remaining towards the named tier. */
    fun getRemainingPointsForTierText(remaining: String, nextTierName: String?): String =
        context.getString(R.string.acc_tier_points_remaining_to_unlock, remaining, nextTierName ?: "")

    fun getRequiredPointsLabel(required: String): String =
        context.getString(R.string.acc_minimum_tier_points_must_be_earned, required)
}
