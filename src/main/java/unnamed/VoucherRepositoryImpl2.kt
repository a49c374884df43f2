/*
 * Implements the voucher service by forwarding each request to the voucher API and passing the
 * API's stream through the observable configurer before returning it. Applying or fetching a
 * voucher yields an Observable of the voucher response. The eligibility check yields a
 * Completable, which reports only success or error. No state is kept between calls, and each call
 * builds a new configured stream from its API call.
 */
package unnamed

import com.ba.mobile.selling.voucher.model.network.ApplyVoucherRequest
import com.ba.mobile.selling.voucher.model.network.VoucherEligibilityRequest
import com.ba.mobile.selling.voucher.model.network.VoucherIdentifier
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import io.reactivex.Completable
import io.reactivex.Observable

class VoucherRepositoryImpl2(
    private val voucherApi: Itinerary2,
    private val observableConfigurer: ObservableConfigurer,
) : VoucherService {

    override fun applyVoucher(applyVoucherRequest: ApplyVoucherRequest): Observable<VoucherResponse> =
        observableConfigurer.configureObservable(
            voucherApi
                .applyVoucher(
                    applyVoucherRequest = applyVoucherRequest,
                )
        )

    override fun getVoucher(voucherIdentifier: VoucherIdentifier): Observable<VoucherResponse> =
        observableConfigurer.configureObservable(
            voucherApi
                .getVoucher(
                    voucherIdentifier = voucherIdentifier,
                )
        )

    override fun checkEligibility(voucherEligibilityRequest: VoucherEligibilityRequest): Completable =
        observableConfigurer.configureCompletable(
            voucherApi
                .checkEligibility(voucherEligibilityRequest = voucherEligibilityRequest,)
        )

}
