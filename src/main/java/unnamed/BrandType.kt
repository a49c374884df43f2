package unnamed

/**
 * Which fare brands a cabin feature applies to: all (COMMON), hand-baggage-only fares (HBO) or the
 * others (NONHBO). UNKNOWN is shown for every brand.
 */
enum class BrandType {
    COMMON,
    HBO,
    NONHBO,
    UNKNOWN
}
