/*
 * Immutable record of a member's tier, points, balances, end dates, progression and barcode text,
 * written as a plain class with hand-written equality, hashing and text form. All three methods
 * cover the thirteen properties in the same order, so any property added or removed must be
 * changed in all three to keep equal objects hashing alike. The nullable properties are the
 * household balance, lifetime tier, next tier and progression.
 */
package unnamed

import java.time.LocalDate

/**
 * The internal constructor lets only code in this module create instances, and every property is a
 * read-only val set here.
 */
class ExecMembershipDetails internal constructor(
    val currentTier: MembershipTier,
    val membershipNumber: String,
    val tierPoints: Long,
    val lifetimeTierPoints: Long,
    val individualAccountBalance: Long,
    val householdAccountBalance: Long?,
    val lifetimeMembershipTier: GoldMembershipType?,
    val qualificationEndDate: LocalDate,
    val clubMembershipEndDate: LocalDate,
    val nextTier: MembershipTier?,
    val membershipProgressionState: TierProgressState,
    val membershipProgression: MembershipProgression?,
    val membershipBarcodeAsString: String,
) : ExecMembership {

    /**
     * Reference equality short-circuits. Otherwise each property is compared with ==, so nullable
     * ones match when both are null, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExecMembershipDetails) return false

        if (currentTier != other.currentTier) return false
        if (membershipNumber != other.membershipNumber) return false
        if (tierPoints != other.tierPoints) return false
        if (lifetimeTierPoints != other.lifetimeTierPoints) return false
        if (individualAccountBalance != other.individualAccountBalance) return false
        if (householdAccountBalance != other.householdAccountBalance) return false
        if (lifetimeMembershipTier != other.lifetimeMembershipTier) return false
        if (qualificationEndDate != other.qualificationEndDate) return false
        if (clubMembershipEndDate != other.clubMembershipEndDate) return false
        if (nextTier != other.nextTier) return false
        if (membershipProgressionState != other.membershipProgressionState) return false
        if (membershipProgression != other.membershipProgression) return false
        if (membershipBarcodeAsString != other.membershipBarcodeAsString) return false

        return true
    }

    /**
     * Folds the same properties as equals with the usual multiply-by-31 step, using 0 for a null
     * property, so two equal objects always give the same hash.
     */
    override fun hashCode(): Int {
        var result = currentTier.hashCode()
        result = 31 * result + membershipNumber.hashCode()
        result = 31 * result + tierPoints.hashCode()
        result = 31 * result + lifetimeTierPoints.hashCode()
        result = 31 * result + individualAccountBalance.hashCode()
        result = 31 * result + (householdAccountBalance?.hashCode() ?: 0)
        result = 31 * result + (lifetimeMembershipTier?.hashCode() ?: 0)
        result = 31 * result + qualificationEndDate.hashCode()
        result = 31 * result + clubMembershipEndDate.hashCode()
        result = 31 * result + (nextTier?.hashCode() ?: 0)
        result = 31 * result + membershipProgressionState.hashCode()
        result = 31 * result + (membershipProgression?.hashCode() ?: 0)
        result = 31 * result + membershipBarcodeAsString.hashCode()
        return result
    }

    /**
     * Lists every property in declaration order, including the membership number and the barcode
     * text.
     */
    override fun toString(): String {
        return "ExecMembershipDetails(" +
            "currentTier=$currentTier, " +
            "membershipNumber=$membershipNumber, " +
            "tierPoints=$tierPoints, " +
            "lifetimeTierPoints=$lifetimeTierPoints, " +
            "individualAccountBalance=$individualAccountBalance, " +
            "householdAccountBalance=$householdAccountBalance, " +
            "lifetimeMembershipTier=$lifetimeMembershipTier, " +
            "qualificationEndDate=$qualificationEndDate, " +
            "clubMembershipEndDate=$clubMembershipEndDate, " +
            "nextTier=$nextTier, " +
            "membershipProgressionState=$membershipProgressionState, " +
            "membershipProgression=$membershipProgression, " +
            "membershipBarcodeAsString=$membershipBarcodeAsString" +
            ")"
    }
}
