package unnamed

import com.ba.mobile.common.model.shared.CountryCode

/**
 * A billing address as the payment screens hold it: up to three lines, the country, postal code,
 * state and the country's name. A new card starts with an empty address.
 */
data class AddressLines(
    val line1: String = "",
    val line2: String? = null,
    val line3: String? = null,
    val countryCode: CountryCode? = null,
    val postalCode: String? = null,
    val state: String? = null,
    val countryName: String? = null
)
