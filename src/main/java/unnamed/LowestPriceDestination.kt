package unnamed

/** The network response's name for the arrival fare of the lowest-price model package. */
typealias LowestPriceDestination = com.ba.mobile.lowestprice.domain.model.LowestPriceDestination
