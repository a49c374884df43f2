/*
 * Immutable record of a member's number, points, balances, club end date and barcode text, usable
 * as an ExecMembership. The household balance may be null.
 */
package unnamed

import java.time.LocalDate

data class PremierMembershipDetails(
    val membershipNumber: String,
    val tierPoints: Long,
    val lifetimeTierPoints: Long,
    val individualAccountBalance: Long,
    val householdAccountBalance: Long?,
    val clubMembershipEndDate: LocalDate,
    val membershipBarcodeAsString: String
) : ExecMembership
