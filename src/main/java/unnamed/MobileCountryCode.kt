/*
 * Pairs a country code with its display text and dialing code.
 */
package unnamed

import com.ba.mobile.common.model.shared.CountryCode

data class MobileCountryCode(
    val displayText: String,
    val countryCode: CountryCode,
    val dialingCode: String
)
