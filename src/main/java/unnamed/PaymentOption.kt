package unnamed

import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes
import com.ba.mobile.common.model.shared.BaClubTier
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.selling.paymentdetails.domain.model.Name
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.time.LocalDate

/**
 * One passenger of the booking as the payment flow sends it, made from a PassengerData by
 * toSummaries: the type and date of birth are known here.
 */
data class PaymentOption(
    val id: Int,
    val paxType: PassengerType,
    val fullName: Name,
    val dateOfBirth: LocalDate,
    val frequentFlyerAirlineCode: CarrierCode?,
    val frequentFlyerNumber: String?,
    val isLoggedInUser: Boolean,
    val isAddAsTravelComp: Boolean,
    val isPassengerPaying: Boolean,
    val gender: Gender?,
    val emailAddress: String?,
    val phoneDetails: PhoneNumber?,
    val isLeadPassenger: Boolean,
    val baEnrolmentProgramme: BAEnrolmentProgrammes?,
    val baClubTier: BaClubTier?,
) {
    val passengerType: PassengerType
        get() = paxType

    val phoneNumber: PhoneNumber?
        get() = phoneDetails

    /**
     * The id that the voucher and payer lists give a passenger: the email address, as for a payer
     * from the details form (CustomerDetailsSingleBooking). Null when the passenger has no email.
     */
    val passengerId: String?
        get() = emailAddress
}
