/*
 * Declares three POST endpoints of the voucher service, each sending its request as a body. Apply
 * and retrieve emit the voucher response; the eligibility check only completes or fails.
 */
package unnamed

import com.ba.mobile.selling.voucher.model.network.ApplyVoucherRequest
import com.ba.mobile.selling.voucher.model.network.VoucherEligibilityRequest
import com.ba.mobile.selling.voucher.model.network.VoucherIdentifier
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import io.reactivex.Completable
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The booking services' voucher resource (Retrofit builds it; VoucherModule.createVoucherApi).
 */
interface Itinerary2 {

    @POST("sc4/baflt-bafad/rs/v1/vouchers/apply")
    fun applyVoucher(@Body applyVoucherRequest: ApplyVoucherRequest): Observable<VoucherResponse>

    @POST("sc4/baflt-bafad/rs/v1/vouchers/retrieve")
    fun getVoucher(@Body voucherIdentifier: VoucherIdentifier): Observable<VoucherResponse>

    /**
     * A Completable carries no value, so callers learn eligibility only from success or from the
     * error the call ends with.
     */
    @POST("sc4/baflt-bafad/rs/v1/vouchers/eligibility")
    fun checkEligibility(@Body voucherEligibilityRequest: VoucherEligibilityRequest): Completable
}
