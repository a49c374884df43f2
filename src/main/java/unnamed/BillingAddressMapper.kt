package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.BillingAddress
import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.BillingAddressInformation

internal fun BillingAddressInformation.toDomainFlags(): Map<AddressField, Boolean> {
    val result = mutableMapOf<AddressField, Boolean>()

    // Fields that map to UNKNOWN are skipped
    billingAddressRequirements.mandatoryFields.fields
        .mapNotNull { it.domain().takeIf { field -> field != AddressField.UNKNOWN } }
        .forEach { result[it] = true }

    // Optional runs after required, so a field listed in both ends up false.
    billingAddressRequirements.optionalFields.fields
        .mapNotNull { it.domain().takeIf { field -> field != AddressField.UNKNOWN } }
        .forEach { result[it] = false }

    // Fields in neither list are absent from the map.
    return result
}

/**
 * Arguments are positional and must follow BillingAddress's order; the address must carry its country.
 */
fun AddressLines.toBillingAddress(): BillingAddress{
    return BillingAddress(
        line1 ,
        line2,
        line3 ,
        countryCode!!,
        postalCode,
        state,
        countryName
    )
}
