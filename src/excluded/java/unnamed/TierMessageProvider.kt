/*
 * Implements TierMessageSource by looking up Android string resources through the held Context,
 * one resource id per method, and passing the method's arguments as format arguments in the order
 * given. Counts arrive as Int and already-formatted amounts arrive as String, so each resource's
 * placeholders must match those types and positions. The only state is the Context, so every call
 * resolves against its current locale and configuration.
 */
package unnamed

import android.content.Context

class TierMessageProvider(
    private val context: Context
) : TierMessageSource {

    override fun premiumMemberLabel(): String =
        context.getString(StringResourceIds.acc_prem_member)

    override fun flightProgressMessage(collected: Int, required: Int): String =
        context.getString(StringResourceIds.acc_tier_flight, collected, required)

    override fun eligibleFlightProgressMessage(collected: Int, required: Int): String =
        context.getString(StringResourceIds.acc_tier_eligible_flight, collected, required)

    override fun flightCompletedMessage(required: Int): String =
        context.getString(StringResourceIds.acc_tier_flight_completed, required)

    override fun eligibleFlightCompletedMessage(required: Int): String =
        context.getString(StringResourceIds.acc_tier_eligible_flight_completed, required)

    override fun pointsLeftToEarnMessage(remaining: String): String =
        context.getString(StringResourceIds.acc_tier_points_left_to_earn, remaining)

    override fun remainingToUnlockMessage(remaining: String, tierName: String): String =
        context.getString(
            StringResourceIds.acc_tier_points_remaining_to_unlock,
            remaining,
            tierName
        )

    override fun flightsLeftToEarnMessage(remaining: String): String =
        context.getString(StringResourceIds.acc_flights_left_to_earn, remaining)

    override fun eligibleFlightsRemainingMessage(remaining: String, tierName: String): String =
        context.getString(StringResourceIds.acc_eligible_flights_remaining, remaining, tierName)

    override fun minimumPointsMessage(required: String): String =
        context.getString(StringResourceIds.acc_minimum_tier_points_must_be_earned, required)

    /**
     * The tier's name is passed through formatDisplayName first, so the resource receives the
     * display form and not the raw name.
     */
    override fun ecMemberTypeMessage(tier: MembershipTier): String {
        val tierText = formatDisplayName(tier.membershipEnum.tierName)
        return context.getString(StringResourceIds.acc_ec_member_type, tierText)
    }

    /**
     * The caller chooses the resource id, and no format arguments are passed, so that resource
     * must have no placeholders.
     */
    override fun errorText(errorTextResId: Int): String {
        return context.getString(errorTextResId)
    }

    /**
     * The spread operator passes each vararg as a separate format argument, so formatString(id, 3,
     * 10) behaves like getString(id, 3, 10).
     */
    override fun formatString(resourceId: Int, vararg args: Any): String =
        context.getString(resourceId, *args)
}
