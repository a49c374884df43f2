package unnamed

import android.content.Context

internal fun CalendarDay2.formatPriceText(
    context: Context,
    currencyFormatter: CurrencyFormatter
): String {
    val dateText = DateFormatter.formatDate(this.date())
    val priceText = this.price()
        ?.let { currencyFormatter.formatCurrency(it.toDouble(), this.currency(), false) }
        ?: context.getString(R.string.unavailable)
    // Produces "date\nprice\n". The unavailable string replaces the price when price() is null.
    return dateText + "\n" + priceText + "\n"
}
