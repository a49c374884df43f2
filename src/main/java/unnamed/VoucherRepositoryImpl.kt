/*
 * Implements the voucher repository on top of a voucher service, refreshing the OAuth token first
 * whenever it is not valid. applyVoucher and getVoucher hand the subscriber's emitter to a newly
 * built loader object and subscribe it. validateVouchers builds an eligibility request from
 * passengers and vouchers and waits for checkVoucherEligibility to finish. It then turns the
 * outcome into Outcome.Success, or into an Outcome.Failure carrying the server's first error code
 * alias when one can be read.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import com.ba.mobile.common.errorhandling.Errors
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.voucher.model.network.ApplyVoucherRequest
import com.ba.mobile.selling.voucher.model.network.PassengersItem
import com.ba.mobile.selling.voucher.model.network.Voucher
import com.ba.mobile.selling.voucher.model.network.VoucherEligibilityRequest
import com.ba.mobile.selling.voucher.model.network.VoucherIdentifier
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import com.google.gson.Gson
import retrofit2.HttpException

class VoucherRepositoryImpl(
    private val observableConfigurer: ObservableConfigurer,
    private val voucherService: VoucherService,
    private val oAuthService: OAuthTokenProvider,
    private val oAuthResponseHandler: ContentProvider2
) : VoucherRepository {

    /**
     * Nothing runs until subscription; each new subscriber builds and subscribes its own
     * ApplyVoucherObservable.
     */
    override fun applyVoucher(applyVoucherRequest: ApplyVoucherRequest): Observable<Resource<VoucherResponse>> =
        Observable.create { subscribeApplyVoucher(applyVoucherRequest, it) }

    override fun getVoucher(voucherIdentifier: VoucherIdentifier): Observable<Resource<VoucherResponse>> =
        Observable.create { subscribeVoucherEligibility(voucherIdentifier, it) }

    /**
     * blockingAwait blocks the thread running this suspend function until the Completable
     * finishes, and rethrows its error, which the catches below map.
     */
    override suspend fun validateVouchers(selectedPassengers: List<PassengerData>, appliedVouchers: List<Voucher>) =
        try {
            checkVoucherEligibility(
                voucherEligibilityRequest = VoucherEligibilityRequest(
                    selectedPassengers.map {
                        PassengersItem(
                            it.fullName.lastName,
                            com.ba.mobile.selling.voucher.model.network.PassengerType.valueOf(it.paxType!!.name)
                        )
                    },
                    appliedVouchers.map { it.identifier }
                )
            ).blockingAwait()

            Outcome.Success
        } catch (httpException: HttpException) {
            httpException.toErrorResponse()
        } catch (e: Exception) {
            Outcome.Failure(null)
        }

    private fun subscribeApplyVoucher(voucherRequest: ApplyVoucherRequest, observer: ObservableEmitter<Resource<VoucherResponse>>) {
        ApplyVoucherObservable(
            observer,
            observableConfigurer,
            voucherService,
            oAuthService,
            oAuthResponseHandler,
            voucherRequest
        ).subscribe()
    }

    private fun subscribeVoucherEligibility(
        voucherIdentifier: VoucherIdentifier,
        observer: ObservableEmitter<Resource<VoucherResponse>>
    ) {
        VoucherResponseLoader(
            observer,
            observableConfigurer,
            voucherService,
            oAuthService,
            oAuthResponseHandler,
            voucherIdentifier
        ).subscribe()
    }

    override fun checkVoucherEligibility(voucherEligibilityRequest: VoucherEligibilityRequest): Completable =
        if (!oAuthService.isTokenValid()) {
            // andThen subscribes to the eligibility check only after getContent completes; if
            // getContent fails, the check never runs.
            oAuthResponseHandler.getContent().andThen(voucherService.checkEligibility(voucherEligibilityRequest))
        } else {
            voucherService.checkEligibility(voucherEligibilityRequest)
        }

    /**
     * A missing response or body, unparsable JSON, or a missing or empty errors list all fall back
     * to Outcome.Failure(null).
     */
    private fun HttpException.toErrorResponse(): Outcome.Failure =
        this.response()
            ?.errorBody()
            ?.let { runCatching { Gson().fromJson(it.string(), Errors::class.java) }.getOrNull()
                ?.let { error ->
                    Outcome.Failure(error.errors?.firstOrNull()?.codeAlias)
                }
            }
            ?: Outcome.Failure(null)
}
