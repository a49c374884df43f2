package unnamed

/** The membership tier under the name the response mapping and the customer summary state read. */
typealias Tier = MembershipTier
