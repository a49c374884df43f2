package unnamed

/**
 * A sub-brand of a cabin brand in the fare quote.
 */
enum class CabinSubBrand {
    BUSINESS_UK
}

/** The fare quote's brand model names the sub-brand BaCabinSubBrand. */
typealias BaCabinSubBrand = CabinSubBrand
