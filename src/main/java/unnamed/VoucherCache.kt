package unnamed

import com.ba.mobile.connect.json.nfs.createbooking.request.ResidualVoucherIssuance
import com.ba.mobile.selling.voucher.model.network.CurrencyAmount
import com.ba.mobile.selling.voucher.model.network.Voucher
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import java.math.BigDecimal

/** Caches the applied vouchers and the amounts returned by the last voucher response. */
object VoucherCache {

    val vouchers = arrayListOf<Voucher>()

    /** The first and second applied vouchers, null when fewer are applied. */
    val firstVoucher: Voucher?
        get() = vouchers.getOrNull(0)
    val secondVoucher: Voucher?
        get() = vouchers.getOrNull(1)
    var count: Int = 0
        @JvmStatic get

    var totalValue: CurrencyAmount? = null
        private set
    var balanceValue: CurrencyAmount? = null
        private set
    var remainingValue: CurrencyAmount? = null
        private set

    /** Who a residual voucher left after payment is issued to, when the customer gave one. */
    var residualVoucherIssuance: ResidualVoucherIssuance? = null

    /** The price quote's voucher security departure window, kept when a quote carries one. */
    var securityDepartureWindow: Int? = null

    @JvmStatic
    fun store(voucherResponse: VoucherResponse?) {
        // A null response is ignored, keeping the previous values and booking amount.
        if (voucherResponse != null) {
            FareQuoteState.getInstance().amount = BigDecimal.valueOf(voucherResponse.displayTotalPrice.amount)
            totalValue = voucherResponse.totalVoucherDiscountAmount
            balanceValue = voucherResponse.totalVoucherResidualAmount
            remainingValue = voucherResponse.displayTotalPrice

            // The list is replaced, not appended; null appliedVouchers leaves it empty.
            vouchers.clear()
            voucherResponse.appliedVouchers?.let {
                vouchers.addAll(it.filterNotNull())
            }
        }
    }

    @JvmStatic
    fun clear() {
        // Restores the amount from the quote, undoing the overwrite made in store.
        FareQuoteState.getInstance().updateAmountFromQuote()

        totalValue = null
        balanceValue = null
        remainingValue = null
        vouchers.clear()
        // Only clear resets count; store never changes it.
        count = 0
    }

    /**
     * This function determines if after applying the voucher
     * the remaining amount on the booking is 0.0.
     */
    @JvmStatic
    fun isVoucherCoveringBalance(): Boolean {
        return totalValue != null && totalValue?.amount!! > 0.0 &&
            FareQuoteState.getInstance().amount.toFloat() == 0.0f
    }
}
