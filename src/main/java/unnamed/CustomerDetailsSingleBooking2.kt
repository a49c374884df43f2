package unnamed

import com.ba.mobile.selling.paymentdetails.domain.model.Name
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType

/**
 * Holds the birth date as a plain String. No format is checked here.
 */
data class CustomerDetailsSingleBooking(
    val ageCategory: PassengerType,
    val emailAddress: String,
    override val gender: Gender,
    override val name: Name,
    override val phoneNumber: PhoneNumber,
    val birthDate: String,
) : PassengerDetails {
    override val passengerType: PassengerType
        get() = ageCategory

    override val email: String
        get() = emailAddress

    /**
     * A payer from the details form is no passenger of the booking and has no passenger id; the
     * email address stands in for it, beside the voucher owners' and the account's emails.
     */
    override val passengerId: String
        get() = emailAddress
}
