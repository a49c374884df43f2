package unnamed

/**
 * Copies country code, number and type in order.
 */
fun com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber.toRequestPhoneNumber(): com.ba.mobile.selling.paymentdetails.data.network.common.request.PhoneNumber {
    return com.ba.mobile.selling.paymentdetails.data.network.common.request.PhoneNumber(
        countryCode,
        number,
        type
    )
}
