package unnamed

import com.ba.mobile.selling.voucher.model.network.VoucherIdentifier
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import com.google.gson.Gson
import java.io.IOException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableTransformer

class VoucherResponseLoader(
    emitter: ObservableEmitter<Resource<VoucherResponse>>,
    observableConfigurer: ObservableConfigurer,
    private val voucherService: VoucherService,
    private val oAuthService: OAuthTokenProvider,
    private val oAuthResponseHandler: ContentProvider2,
    private val voucherIdentifier: VoucherIdentifier,
) : NetworkBoundResource<VoucherResponse, VoucherResponse>(emitter, observableConfigurer) {

    /**
     * Set by init and replaced by convertLocalResult. Because it is lateinit, reading it in
     * loadFromDb before init has run throws an error.
     */
    private lateinit var voucherResponse: VoucherResponse

    override fun getTag(): String = VoucherResponseLoader::class.java.simpleName

    override fun getConverter(): ObservableTransformer<VoucherResponse, VoucherResponse> = ObservableTransformer { it }

    override fun init() {
        // Seeds the cached value with a response that has an empty appliedVouchers list, so
        // loadFromDb always has something to emit.
        voucherResponse = Gson().fromJson("{\"appliedVouchers\":[]}", VoucherResponse::class.java)
    }

    override fun loadFromDb(): Observable<VoucherResponse> {
        return Observable.just(voucherResponse)
    }

    /**
     * Always true, so every load makes the network call whatever the cached value holds.
     */
    override fun shouldFetch(localData: VoucherResponse): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun createNetworkCall(): Observable<VoucherResponse> {
        // With an invalid token, the token content call runs first and the voucher request is
        // chained after it. A valid token goes straight to the voucher request.
        return if (!oAuthService.isTokenValid())
            oAuthResponseHandler.getContent().andThen(
                voucherService.getVoucher(voucherIdentifier)
            )
        else voucherService.getVoucher(voucherIdentifier)
    }

    /**
     * Stores the latest result, so a later loadFromDb emits it instead of the empty default.
     */
    override fun convertLocalResult(result: VoucherResponse): Observable<VoucherResponse> {
        this.voucherResponse = result
        return Observable.just(result)
    }

    companion object {
    }
}
