/*
 * Holds a cancelled card's optional arrival airport image code and its expiry time.
 */
package unnamed

import java.time.Instant

data class CancelledCard(
    val arrivalAirportImageCode: String?,
    override val expiryTime: Instant
) : TimeProvider
