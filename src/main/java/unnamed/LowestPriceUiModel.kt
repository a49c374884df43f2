package unnamed

import java.time.ZonedDateTime

/**
 * A row of the lowest-price list: a month (date and price under date/days) or a day (the same
 * values under outboundDate/roundedLowestPrice). Each row overrides one pair; the other pair
 * reads through to it.
 */
interface LowestPriceUiModel {
    val date: ZonedDateTime
        get() = outboundDate

    /** The row's rounded price, which the list's bars are scaled by. */
    val days: Int
        get() = roundedLowestPrice

    val outboundDate: ZonedDateTime
        get() = date

    val roundedLowestPrice: Int
        get() = days
}
