/*
 * Expands sparse monthly price models into twelve entries, one per calendar month. Missing months
 * become EmptyMonth placeholders, and the result is sorted by date.
 */
package unnamed

class MonthlyPlaceholderFiller(
    private val emptyMonthPlaceholderGenerator: MonthStartProvider,
) : PlaceholderFiller {

    class MonthComparator : Comparator<LowestPriceUiModel> {
        override fun compare(o1: LowestPriceUiModel, o2: LowestPriceUiModel): Int = compareValues(o1.date, o2.date)
    }

    override fun fillMonths(
        list: List<LowestPricePerMonthUiModel>,
    ): List<LowestPriceUiModel> {
        // If two entries fall in the same month number, even in different years, associateBy keeps
        // only the last one.
        val existingByMonth = list.associateBy { it.model.date.monthValue }
        // For example, input holding only March yields March's model plus eleven placeholders. The
        // final order follows each entry's date, so placeholder years decide where they sort.
        return (1..12)
            .map { month -> existingByMonth[month] ?: EmptyMonth(emptyMonthPlaceholderGenerator.getMonthStart(month)) }
            .sortedWith(MonthComparator())
    }

    companion object {

    }
}
