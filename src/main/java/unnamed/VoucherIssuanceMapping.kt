package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.booking.request.ResidualVoucherIssuance

/**
 * Only name is converted to its request model; email is passed through as it is.
 */
fun unnamed.ResidualVoucherIssuance.toResidualVoucherIssuance(): ResidualVoucherIssuance =
    ResidualVoucherIssuance(name = name.toRequestModel(), email = email)
