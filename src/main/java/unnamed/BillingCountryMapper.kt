package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.paymentoptions.response.BillingCountry as BillingCountryResponse

/** The billing countries of the payment options response, in the order the service lists them. */
fun List<BillingCountryResponse>.toDomain(): List<BillingCountry> = map { BillingCountry(it.countryCode, it.countryName) }
