package unnamed

/**
 * The progression state under the name the customer summary reads: the same states as
 * [TierProgressState].
 */
typealias MembershipProgressionState = TierProgressState
