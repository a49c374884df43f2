/*
 * Pairs a list of billing countries with a default country code.
 */
package unnamed

import com.ba.mobile.common.model.shared.CountryCode

data class BillingCountries(
    val billingCountry: List<BillingCountry>,
    val defaultBillingCountryCode: CountryCode,
)
