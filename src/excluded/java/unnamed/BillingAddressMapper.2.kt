package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.BillingAddress

/**
 * Arguments are positional and must follow BillingAddress's order; the last one is always null.
 */
fun AddressLines.toBillingAddress(): BillingAddress{
    return BillingAddress(
        addressLine1 ,
        addressLine2,
        addressLine3 ,
        city,
        county,
        postcode,
        country,
        null
    )
}
