/*
 * Holds a gate's number and status, and either may be null.
 */
package unnamed

data class Gate(
    val gateNumber: String?,
    val gateStatus: GateStatus?
)
