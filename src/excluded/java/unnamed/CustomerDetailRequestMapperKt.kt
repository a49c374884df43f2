package unnamed

import com.ba.mobile.flightbookings.checkin.network.request.CustomerDetailRequest
import com.ba.mobile.flightbookings.checkin.network.request.PassengerNameRequest

fun CustomerDetailParam.toCustomerDetailRequest(): CustomerDetailRequest {
    return CustomerDetailRequest(
        passengerNameRequest = PassengerNameRequest(
            title = title.takeIf {
                !it.isBlank()
            },
            firstname = firstName,
            lastName = lastName
        ),
        contactDetails = null
    )
}
