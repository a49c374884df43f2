/*
 * Describes one passenger's identity, contact and type details as read-only properties. Only the
 * email may be absent.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.domain.model.Name
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType

interface PassengerDetails {
    val phoneNumber: PhoneNumber
    val passengerId: String
    val gender: Gender2
    val passengerType: PassengerType
    val email: String?
    val name: Name
}
