/*
 * Holds a gate's number and status; as a TimeProvider, now() returns its expiry time.
 */
package unnamed

import java.time.Instant

data class GateInformationCard(
    val gateNumber: String,
    val gateStatus: GateStatus2,
    override val expiryTime: Instant,
) : TimeProvider {
    override fun now(): Instant = expiryTime
}
