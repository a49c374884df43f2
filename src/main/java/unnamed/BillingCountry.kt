package unnamed

import com.ba.mobile.common.model.shared.CountryCode

/**
 * Billing country code together with its country name.
 */
data class BillingCountry(
    val countryCode: CountryCode,
    val countryName: String,
)
