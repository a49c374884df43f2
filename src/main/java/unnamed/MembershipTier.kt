/*
 * Lists the membership tiers and maps each one to exactly one MembershipEnum value.
 */
package unnamed

import com.ba.mobile.enums.MembershipEnum

enum class MembershipTier {
    Blue,
    Bronze,
    Silver,
    Gold,
    GoldGuestList;

    val membershipEnum: MembershipEnum
        get() {
            // The when has no else branch, so adding a tier fails to compile until it is mapped
            // here.
            return when (this) {
                Blue -> MembershipEnum.BLUE
                Bronze -> MembershipEnum.BRONZE
                Silver -> MembershipEnum.SILVER
                Gold -> MembershipEnum.GOLD
                GoldGuestList -> MembershipEnum.GOLD_GUEST_LIST
            }
        }

}
