/*
 * Describes a set of vouchers: their total amount, count, applicability and remaining amount, plus
 * a refresh() operation.
 */
package unnamed

import com.ba.mobile.selling.voucher.model.network.CurrencyAmount
import com.ba.mobile.selling.voucher.model.network.Voucher
import java.math.BigDecimal

interface VoucherSummary {
    val amount: BigDecimal
    val currencyAmount: CurrencyAmount
    val count: Int
    val vouchers: List<Voucher>
    val isApplicable: Boolean
    fun refresh()
    val remainingAmount: CurrencyAmount
}
