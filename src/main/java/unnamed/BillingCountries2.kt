package unnamed

import com.ba.mobile.common.model.shared.CountryCode

/**
 * The billing countries the payment options offer, and the one selected when the payment details
 * open.
 */
data class BillingCountries2(
    val billingCountries: List<BillingCountry>,
    val defaultBillingCountryCode: CountryCode,
)
