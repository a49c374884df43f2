package com.ba.mobile.lowestprice.domain.model

import java.util.Currency
import unnamed.CityCode

/**
 * The lowest return fare found from the departure city to one arrival city. The constructor is
 * called positionally (LowestPriceTopDestinationsResponse.Doc.toDestination), so the order stays.
 */
data class LowestPriceDestination(
    val arrivalCityName: String,
    val arrivalCityCode: CityCode,
    val lowestPrice: Int,
    val currency: Currency,
)

/** The repository's name for the same arrival fare. */
typealias LowestPriceArrivalModel = LowestPriceDestination
