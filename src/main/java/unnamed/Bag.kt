/*
 * Holds one bag's tag, type and nullable weight in kilograms.
 */
package unnamed

data class Bag(
    val bagTag: String,
    val weightKg: Double?,
    val bagType: String
)
