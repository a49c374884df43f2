package unnamed

/**
 * A customer's membership details as the customer summary reads them: Executive Club
 * ([ExecMembershipDetails]), Premier ([PremierMembershipDetails]) or none for a registered
 * customer ([com.ba.mobile.customersummary.data.model.domain.MembershipDetails.DefaultInstance]).
 */
interface ExecMembership
