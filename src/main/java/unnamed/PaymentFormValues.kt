package unnamed

import com.ba.mobile.selling.paymentdetails.domain.model.Name
import java.math.BigDecimal

/**
 * All fields are mutable; cardSurcharge defaults to zero, never null, while the others default to
 * null.
 */
data class PaymentFormValues(
    // Billing address fields with default values
    var billingCountry: BillingCountry? = null,
    var state: CityEntry? = null,

    // Fee related fields with default values
    var cardSurcharge: BigDecimal = BigDecimal.ZERO,

    var voucherPassengerFullName: Name? = null
) {
    override fun toString(): String =
        "PaymentViewModelValues(billingCountry=$billingCountry, state=$state, cardSurcharge=$cardSurcharge, voucherPassengerFullName=$voucherPassengerFullName)"
}
