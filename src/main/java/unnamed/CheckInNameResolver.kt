package unnamed

import androidx.compose.runtime.internal.StabilityInferred

import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn
import com.ba.mobile.common.model.shared.BaClubTier

/**
 * Implementation of [AccountManagerFacade] that provides check-in name resolution.
 *
 * Account data is taken from [AccountManager]; the login state decides how the
 * check-in name is found in [findCheckInName].
 */
@StabilityInferred(parameters = 0)
class CheckInNameResolver(
    private val accountManager: AccountManager,
    private val loginStateRepository: PassengerScreenController
) : AccountManagerFacade {

    /**
     * Returns the customer identifier from [AccountManager].
     */
    override fun getMembershipNumber(): String =
        accountManager.getCustomerIdentifier()

    /**
     * `true` if a member is signed in: the login state is [LoginState.User].
     */
    override val isLoggedIn: Boolean
        get() = loginStateRepository.uiEvents.value is LoginState.User

    /**
     * `true` if signed in to a single booking: the login state is [LoginState.Pnr].
     */
    override val isGuest: Boolean
        get() = loginStateRepository.uiEvents.value is LoginState.Pnr

    override fun isVanillaAccount(): Boolean =
        accountManager.isVanilla()

    override fun isLinkedAccount(): Boolean =
        accountManager.isHouseholdAccount()

    /**
     * Finds the passenger name to use for check-in.
     *
     * When [isLoggedIn], the name held by [AccountManager] is returned. When [isGuest],
     * the passenger whose ticket number on [flightId] matches [ticketNumber] is used,
     * otherwise the passenger whose name matches the account name. Else null.
     */
    override fun findCheckInName(
        passengers: List<PassengerForMobileCheckIn>?,
        ticketNumber: String?,
        flightId: String?
    ): FullName? {
        // In this state the account's own name is returned without looking at the passengers, even
        // when that list is null.
        if (isLoggedIn) return accountManager.getPassengerName()

        // A ticket match takes priority over a name match; a null or empty list gives null before
        // either search runs.
        return if (isGuest && !passengers.isNullOrEmpty()) {
            findNameByTicket(passengers, ticketNumber, flightId)
                ?: findNameFromPassengers(passengers)
        } else null
    }

    /**
     * Clears the current session from [AccountManager].
     */
    override fun logout() = accountManager.clear()

    override fun getEmailAddress(): String = accountManager.getPreferredEmailAddress2()

    override fun getFirstName(): String = accountManager.getFirstName2()

    override fun getAviosPoints(): String = accountManager.getBAMilesBalanceText()

    override fun getTitle(): String = accountManager.getTitle4()

    override fun getBaClubTier(): BaClubTier = accountManager.getBaClubTier2()

    override fun getHouseholdPoints(): String = accountManager.getHouseholdMilesBalance()

    override fun getLastName(): String = accountManager.getLastName2()

    fun findNameFromPassengers(passengers: List<PassengerForMobileCheckIn>): FullName? {
        val firstName = getFirstName()
        val lastName = getLastName()
        // With either account name empty no passenger could match, so the search is skipped.
        if (firstName.isEmpty() || lastName.isEmpty()) return null
        // The first passenger in list order whose name matches wins; later matches are ignored.
        return passengers.firstNotNullOfOrNull { passenger ->
            passenger.passengerName
                ?.takeIf { matchesPassengerName(firstName, lastName, it) }
        }
    }

    fun findNameByTicket(
        passengers: List<PassengerForMobileCheckIn>,
        ticketNumber: String?,
        flightId: String?
    ): FullName? {
        // Both values are needed to look up a ticket; if either is missing, the search is skipped
        // and the caller falls back to matching by name.
        if (ticketNumber.isNullOrEmpty() || flightId.isNullOrEmpty()) return null
        return passengers.firstNotNullOfOrNull { passenger ->
            val ticket = passenger.findTicketNumber(flightId)
            // Ticket numbers compare ignoring case; a passenger with no ticket on this flight is
            // skipped.
            if (ticket != null && ticket.equals(ticketNumber, ignoreCase = true)) {
                passenger.passengerName
            } else null
        }
    }

    fun matchesPassengerName(
        ecFirstName: String,
        ecLastName: String,
        passengerName: FullName
    ): Boolean {
        val passFirst = passengerName.firstName
        val passLast = passengerName.lastName
        // A passenger lacking either name part never matches.
        if (passFirst.isNullOrEmpty() || passLast.isNullOrEmpty()) return false
        // Whitespace is removed before the case-insensitive compare, so "Mary Ann" matches
        // "maryann".
        return normalizeName(ecFirstName).equals(normalizeName(passFirst), ignoreCase = true)
                && normalizeName(ecLastName).equals(normalizeName(passLast), ignoreCase = true)
    }

    /**
     * Removes every whitespace run, including inner ones: " De  Silva " becomes "DeSilva".
     */
    fun normalizeName(name: String): String = name.replace(Regex("\\s+"), "")
}
