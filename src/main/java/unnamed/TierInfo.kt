/*
 * Member tier and progression state, with preformatted display strings; tierPointsEarned keeps the
 * raw count beside its formatted text.
 */
package unnamed

data class TierInfo(
    val currentTier: MembershipTier,
    val currentTierFormatted: String?,
    val membershipProgressionState: MembershipProgressionState,
    val nextTierFormatted: String?,
    val membershipProgression: MembershipProgression?,
    val tierPointsNeededFormatted: String,
    val tierPointsEarnedFormatted: String,
    val tierPointsEarned: Long,
)
