package unnamed

import android.content.Context

internal fun CalendarDay2.formatPriceText(
    context: Context,
    currencyFormatter: CurrencyFormatter
): String {
    val dateText = DateFormatter.formatDate(this.date)
    val priceText = this.lowestPrice
        ?.let { currencyFormatter.formatCurrency(it, this.currency, false) }
        ?: context.getString(R.string.unavailable)
    // Produces "date\nprice\n". The unavailable string replaces the price when lowestPrice is null.
    return dateText + "\n" + priceText + "\n"
}
