/*
 * Holds a unit name, an integer unit type and a nullable numeric value.
 */
package unnamed

data class Maximum(val unit: String, val unitType: Int, val value: Double?)
