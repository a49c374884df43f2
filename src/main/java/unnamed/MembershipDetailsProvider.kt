package unnamed

import com.ba.mobile.customersummary.data.model.domain.MembershipDetails

/**
 * A parsed membershipDetails response that gives its domain membership details as [content].
 * MembershipDetailsDeserializer picks the implementation from the response's membershipType.
 */
interface Provider3 {
    val content: ExecMembership
}

/** The content of a registered customer's response: no membership. */
typealias ProviderContent = MembershipDetails.DefaultInstance
