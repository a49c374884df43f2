package unnamed

import com.ba.mobile.selling.voucher.model.network.CurrencyAmount
import com.ba.mobile.selling.voucher.model.network.Voucher
import java.math.BigDecimal

/**
 * The vouchers applied in this booking session, read from [VoucherCache], where the voucher
 * dialog stores each voucher response.
 */
class VoucherSummaryImpl : VoucherSummary {

    /** The total voucher discount; zero with no voucher applied. */
    override val amount: BigDecimal
        get() = VoucherCache.totalValue?.let { BigDecimal.valueOf(it.amount) } ?: BigDecimal.ZERO

    override val currencyAmount: CurrencyAmount
        get() = VoucherCache.totalValue ?: CurrencyAmount(0.0, FareQuoteState.getInstance().currencyCode.orEmpty())

    override val count: Int
        get() = VoucherCache.vouchers.size

    override val vouchers: List<Voucher>
        get() = VoucherCache.vouchers

    /** Whether the applied vouchers cover the whole balance, so that nobody pays. */
    override val isApplicable: Boolean
        get() = VoucherCache.isVoucherCoveringBalance()

    /** Drops the applied vouchers, restoring the quoted amount. */
    override fun refresh() = VoucherCache.clear()

    /**
     * The part of the booking's total that the applied vouchers pay, which the payment steps take off
     * the quote's total (FlightSellingSummary.amountDue); zero with no voucher applied.
     */
    override val remainingAmount: CurrencyAmount
        get() = VoucherCache.totalValue ?: CurrencyAmount(0.0, FareQuoteState.getInstance().currencyCode.orEmpty())
}
