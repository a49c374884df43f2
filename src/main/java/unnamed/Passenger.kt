package unnamed

import com.ba.mobile.common.model.bookings.local.TicketDetails
import com.ba.mobile.common.model.shared.AgeCategory
import com.ba.mobile.common.model.shared.BaClubTier
import com.ba.mobile.connect.json.nfs.BAEnrolmentProgrammes
import com.ba.mobile.enums.PassengerTypeLegacy
import java.util.Date

/**
 * Only ageCategory and ticketDetails may be null.
 */
data class Passenger(
        val title: String,
        val firstName: String,
        val lastName: String,
        val ageCategory: AgeCategory?,
        val ticketDetails: TicketNumber?
) {
    /*
     * What a booking request is told about a passenger of the booking being made: the type, the
     * roles (lead passenger, payer, the logged-in user), whether to save them as a travel
     * companion, the date of birth, contact details and loyalty membership. None of these count
     * in equals, hashCode, toString or copy.
     */
    var passengerType: PassengerTypeLegacy? = null
    var isLeadPassenger: Boolean = false
    var isPayer: Boolean = false
    var isSaveAsTravelCompanion: Boolean = false
    var isLoggedInUser: Boolean = false
    var dateOfBirth: Date? = null
    var contactInfo: ContactInfo? = null
    var loyaltyAccount: LoyaltyAccount? = null
    var membershipNumber: String? = null
    var clubTier: BaClubTier? = null
    var clubAffiliation: BAEnrolmentProgrammes? = null

    val surname: String
        get() = lastName
}
