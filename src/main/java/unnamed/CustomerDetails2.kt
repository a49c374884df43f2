/*
 * Data class grouping a customer's email, name, balance currency and membership.
 */
package unnamed

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class CustomerDetails2(
    val preferredEmailAddress: String?,
    val personName: PersonName,
    val accountBalanceCurrency: String,
    val membershipDetails: ExecMembership
) {
    /**
     * Hand-written toString prints the label CustomerDetails, not the class's own name.
     */
    override fun toString(): String =
        "CustomerDetails(preferredEmailAddress=" + preferredEmailAddress + ", personName=" + personName +
            ", accountBalanceCurrency=" + accountBalanceCurrency + ", membershipDetails=" + membershipDetails + ")"
}
