package unnamed

import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.common.model.shared.BaClubTier

/**
 * The signed-in customer's account as the booking, check-in and selling jobs see it: who is
 * signed in, their name and membership details, and the passenger name to check in under.
 * [CheckInNameResolver] implements it over [AccountManager].
 */
interface AccountManagerFacade {

    val isLoggedIn: Boolean

    val isGuest: Boolean

    fun getMembershipNumber(): String

    fun isVanillaAccount(): Boolean

    fun isLinkedAccount(): Boolean

    fun findCheckInName(
        passengers: List<PassengerForMobileCheckIn>?,
        ticketNumber: String?,
        flightId: String?
    ): FullName?

    fun logout()

    fun getEmailAddress(): String

    fun getFirstName(): String

    fun getLastName(): String

    fun getTitle(): String

    fun getAviosPoints(): String

    fun getBaClubTier(): BaClubTier

    fun getHouseholdPoints(): String
}
