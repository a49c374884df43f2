/*
 * Lists the four cabin classes, from economy up to first.
 */
package unnamed

enum class CabinClass {
    ECONOMY,
    PREMIUM_ECONOMY,
    BUSINESS,
    FIRST
}
