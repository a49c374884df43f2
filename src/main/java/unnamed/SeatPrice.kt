/*
 * Holds a seat's price as a currency and amount, either of which may be null.
 */
package unnamed

import java.util.Currency

data class SeatPrice(
    val currency: Currency?,
    val amount: Double?,
)
