package unnamed

/**
 * Completes a year of month rows, putting a placeholder where a month has no fare.
 */
interface PlaceholderFiller {
    fun fillMonths(list: List<LowestPricePerMonthUiModel>): List<LowestPriceUiModel>
}
