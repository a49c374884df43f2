package unnamed

/**
 * Kind of a discount in a price quote; UNKNOWN for a value the app does not know.
 */
enum class DiscountType {
    TACTICAL,
    PERMANENT,
    UNKNOWN
}
