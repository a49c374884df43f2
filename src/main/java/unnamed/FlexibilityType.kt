package unnamed

/**
 * The flexibility band that a fee applies to.
 */
enum class FlexibilityType {
    FULLY_FLEXIBLE,
    RESTRICTED,
    SEMI_FLEXIBLE
}
