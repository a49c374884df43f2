/*
 * Maps each network Voucher to a PaymentsVoucher field by field, keeping list order and size and
 * converting amounts with toPaymentsAmount.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.data.network.common.request.PaymentsVoucher
import com.ba.mobile.selling.voucher.model.network.Voucher

internal fun List<Voucher>.toPaymentsVouchers(): List<PaymentsVoucher> {
    // An empty list yields an empty list; dates, names, type and owner email are copied unchanged.
    return this.map {
        // A null residualAmount stays null.
        PaymentsVoucher(
            expiryDate = it.expiryDate,
            identifier = it.identifier,
            redeemableAmount = it.redeemableAmount.toPaymentsAmount(),
            residualAmount = it.residualAmount?.toPaymentsAmount(),
            displayName = it.displayName,
            discountAmount = it.discountAmount.toPaymentsAmount(),
            voucherType = it.voucherType,
            voucherOwnerEmail = it.voucherOwnerEmail
        )
    }
}
