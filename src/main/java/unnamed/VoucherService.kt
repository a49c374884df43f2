package unnamed

import com.ba.mobile.selling.voucher.model.network.ApplyVoucherRequest
import com.ba.mobile.selling.voucher.model.network.VoucherEligibilityRequest
import com.ba.mobile.selling.voucher.model.network.VoucherIdentifier
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The voucher calls of a booking: apply a voucher, read one back by its identifier, and check
 * that the applied vouchers may pay for the chosen passengers.
 */
interface VoucherService {

    fun applyVoucher(applyVoucherRequest: ApplyVoucherRequest): Observable<VoucherResponse>

    fun getVoucher(voucherIdentifier: VoucherIdentifier): Observable<VoucherResponse>

    fun checkEligibility(voucherEligibilityRequest: VoucherEligibilityRequest): Completable
}
