package unnamed

import com.ba.mobile.selling.paymentdetails.domain.model.Name
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType

/**
 * Holds the birth date as a plain String. No format is checked here.
 */
data class CustomerDetailsSingleBooking(
    override val ageCategory: PassengerType,
    override val emailAddress: String,
    override val gender: Gender,
    override val name: Name,
    override val phoneNumber: PhoneNumber,
    override val birthDate: String,
) : PassengerDetails
