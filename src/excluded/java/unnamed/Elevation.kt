/*
 * Pairs an imperial and a metric value for one elevation.
 */
package unnamed

data class Elevation(
    val imperial: ImperialValue,
    val metric: Metric
)
