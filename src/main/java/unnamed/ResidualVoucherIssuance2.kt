/*
 * Pairs a name with an email address for a residual voucher issuance.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.domain.model.Name

data class ResidualVoucherIssuance(
    val name: Name,
    val email: String
)
