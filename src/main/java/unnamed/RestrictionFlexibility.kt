/*
 * Two-value enum that tells restricted apart from fully flexible.
 */
package unnamed

enum class RestrictionFlexibility { RESTRICTED, FULLY_FLEXIBLE }
