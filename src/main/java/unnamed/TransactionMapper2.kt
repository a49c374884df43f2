/*
 * Converts network loyalty transactions into TransactionInfo values. mapTransaction copies the
 * identifier, description, title and amounts field by field, and formats the processed date twice:
 * once as month-year and once as a day string that depends on the locale. mapTransactions applies
 * it to a whole list.
 */
package unnamed

import com.ba.mobile.account.model.network.NetworkTransaction
import java.util.Locale

class TransactionMapper2 {

    fun mapTransaction(networkTransaction: NetworkTransaction): TransactionInfo =
        TransactionInfo(
            id = networkTransaction.identifier,
            description = networkTransaction.description,
            month = DateFormatter.formatMonthYear(networkTransaction.dateProcessed),
            day =
                if (Locale.getDefault() == Locale.FRENCH ||
                    Locale.getDefault() == Locale.FRANCE) {
                    // Only a default locale exactly equal to fr or fr_FR picks this day-month-year
                    // form; fr_CA or fr_BE fall through to the weekday form below.
                    DateFormatter.formatDayMonthYear(networkTransaction.dateProcessed)
                } else {
                    DateFormatter.formatWeekdayDayMonth(networkTransaction.dateProcessed)
                },
            marketingCarrierCode = networkTransaction.title,
            sectorType = networkTransaction.sectorType,
            aviosCount = networkTransaction.monetaryAmount.amount,
            tierCount =
                if (networkTransaction.transactionSummaries?.firstOrNull()?.monetaryAmount != null) {
                    networkTransaction.transactionSummaries?.firstOrNull()?.monetaryAmount!!.amount
                } else {
                    // Reached when transactionSummaries is null or empty, or its first entry has
                    // no monetaryAmount; an empty summary list gives a tierCount of 0.
                    0
                },
        )

    /**
     * A null input yields an empty list; otherwise the output keeps the input's order and size.
     */
    fun mapTransactions(nullableNetworkTransactions: List<NetworkTransaction>?): List<TransactionInfo> =
        nullableNetworkTransactions?.map { mapTransaction(it) } ?: listOf()
}
