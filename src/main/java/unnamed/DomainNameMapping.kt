package unnamed

import com.ba.mobile.selling.paymentdetails.domain.model.Name

/** The name as the booking request sends it. */
fun Name.toRequestModel() =
    com.ba.mobile.selling.paymentdetails.data.network.common.request.Name(firstName, lastName, title)
