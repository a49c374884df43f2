/*
 * Applies a voucher through the network-bound resource flow, fetching OAuth content first when the
 * token is invalid and keeping the latest response in memory as the local copy. init seeds a
 * response with no applied vouchers, loadFromDb serves the held response, and convertLocalResult
 * replaces it.
 */
package unnamed

import com.ba.mobile.selling.voucher.model.network.ApplyVoucherRequest
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableTransformer

/**
 * Observable that performs the Apply Voucher request
 */
class ApplyVoucherObservable(
    emitter: ObservableEmitter<Resource<VoucherResponse>>,
    observableConfigurer: ObservableConfigurer,
    private val voucherService: VoucherService,
    private val oAuthService: OAuthTokenProvider,
    private val oAuthResponseHandler: ContentProvider2,
    private val applyVoucherRequest: ApplyVoucherRequest,
) :
    NetworkBoundResource<VoucherResponse, VoucherResponse>(
        emitter,
        observableConfigurer
    ) {

    private lateinit var voucherResponse: VoucherResponse
    override fun getTag(): String = this::class.java.simpleName

    override fun createNetworkCall(): Observable<VoucherResponse> {
        // With an invalid token, the voucher call starts only after getContent completes.
        if (!oAuthService.isTokenValid()) {
            return oAuthResponseHandler.getContent().andThen(voucherService.applyVoucher(applyVoucherRequest))
        }
        return voucherService.applyVoucher(applyVoucherRequest)
    }

    override fun loadFromDb(): Observable<VoucherResponse> = Observable.just(voucherResponse)

    /**
     * Must run before loadFromDb, because voucherResponse is lateinit.
     */
    override fun init() {
        voucherResponse = Gson().fromJson("{\"appliedVouchers\":[]}", VoucherResponse::class.java)
    }

    /**
     * Identity transformer: wrapResponse returns the stream unchanged.
     */
    override fun getConverter(): ObservableTransformer<VoucherResponse, VoucherResponse> = ObservableTransformer(::wrapResponse)

    override fun convertLocalResult(result: VoucherResponse): Observable<VoucherResponse> {
        // Stored so that later loadFromDb calls emit this result.
        voucherResponse = result
        return Observable.just(result)
    }

    /**
     * Always fetches, whatever the held data contains.
     */
    override fun shouldFetch(localData: VoucherResponse): Boolean = true

    private fun wrapResponse(it: Observable<VoucherResponse>) = it
}
