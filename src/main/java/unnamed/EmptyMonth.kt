package unnamed

import java.time.ZonedDateTime

/**
 * A month row with no fare: it shows the month and a price of 0.
 */
data class EmptyMonth(override val date: ZonedDateTime) : LowestPriceUiModel {
    override val days: Int get() = 0
}
