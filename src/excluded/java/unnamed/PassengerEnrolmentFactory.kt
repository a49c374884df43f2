/*
 * Builds a passenger's loyalty details. For a logged-in account, carrier and programme come from
 * the passenger's enrolment or fall back to defaults, while tier and membership number come from
 * the account. Otherwise an empty ExtraDetails is returned.
 */
package unnamed

import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes
import com.ba.mobile.common.model.shared.BaClubTier
import com.ba.mobile.common.model.shared.CarrierCode

fun create(
    passengerData: PaymentOption,
    accountManager: AccountManagerFacade,
): ExtraDetails {
    return if (accountManager.isLoggedIn) {
        ExtraDetails(
            carrierCode = if (passengerData.hasEnrolment()) {
                passengerData.carrierCode() ?: CarrierCode("BA")
            } else {
                CarrierCode("BA")
            },
            contactNumber = accountManager.accountName(),
            programme = if (passengerData.hasEnrolment()) {
                passengerData.enrolmentProgrammes()
            } else {
                BAEnrolmentProgrammes.BA_CLUB
            },
            tier = when (accountManager.getBaClubTier()) {
                // The PREM tier is sent as null. Any other value, null included, is passed through
                // unchanged.
                BaClubTier.PREM -> null
                else -> accountManager.getBaClubTier()
            },
            membershipId = LoyaltyMembership(
                membershipNumber = if (accountManager.isLinkedAccount()) {
                    accountManager.getMembershipNumber()
                } else {
                    accountManager.guestMembershipNumber()
                },
                program = LoyaltyProgram.AVIOS,
            ),
        )
    } else {
        ExtraDetails()
    }
}
