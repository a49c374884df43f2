/*
 * Runs voucher apply, remove and eligibility calls through the repository and publishes their
 * outcomes as LiveData. Each action keeps its own Disposable, and a new request starts only when
 * isIdle reports that handle free; otherwise a warning is logged and the request is dropped. Apply
 * and remove results pass through postApplyResponse into applyResult, while failures of all three
 * go to postError.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.ba.mobile.common.errorhandling.Errors
import com.ba.mobile.selling.voucher.model.network.ApplyVoucherRequest
import com.ba.mobile.selling.voucher.model.network.VoucherEligibilityRequest
import com.ba.mobile.selling.voucher.model.network.VoucherIdentifier
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import io.reactivex.disposables.Disposable

class VoucherViewModel(
    private val voucherRepository: VoucherRepository,
    private val observableConfigurer: ObservableConfigurer,
    private val errorHandler: ErrorMapper
) : BaseViewModel() {

    /**
     * Each holds the subscription of the request in flight for one action, and isIdle checks it
     * before another request of that action is started.
     */
    private var applyDisposable: Disposable? = null
    private var removeDisposable: Disposable? = null
    private var eligibilityDisposable: Disposable? = null

    val applyResult = MutableLiveData<Resource<VoucherResponse>>()
    val eligibilityResult = MutableLiveData<Resource<String>>()
    val errors = MutableLiveData<Errors>()

    fun applyVoucher(applyVoucherRequest: ApplyVoucherRequest) {
        // Only one apply request may run at a time
        if (isIdle(applyDisposable)) {
            // doFinally clears the stored handle when the stream ends or is disposed, which lets
            // the next apply request through the isIdle gate.
            val disposable = observableConfigurer.configure(voucherRepository.applyVoucher(applyVoucherRequest))
                .doFinally { clearDisposable(applyDisposable) }
                .subscribe(::postApplyResponse) {
                    postError(it, "Failed to apply voucher ${it.message}", false)
                }
            applyDisposable = disposable
            if (disposable != null) {
                disposables.add(disposable)
            }
        } else {
            AppLogger.logger.warning("Apply Voucher API request already in progress. Ignoring a duplicate request")
        }
    }

    /**
     * Whether the applied vouchers may pay for these passengers: eligibilityResult turns LOADING,
     * then SUCCESS once the service accepts; a refusal goes to errors (or eligibilityResult when it
     * maps to no error list).
     */
    fun checkEligibility(voucherEligibilityRequest: VoucherEligibilityRequest) {
        if (isIdle(eligibilityDisposable)) {
            // LOADING is posted before subscribing so observers see the pending state at once; on
            // success SUCCESS is posted with null data.
            eligibilityResult.postValue(Resource.loading(null))
            val disposable = observableConfigurer.configure(voucherRepository.checkVoucherEligibility(voucherEligibilityRequest))
                .doFinally { clearDisposable(eligibilityDisposable) }
                .subscribe({ eligibilityResult.postValue(Resource.success(null)) }) {
                    postError(it, "Failed to check voucher eligibility ${it.message}", true)
                }
            eligibilityDisposable = disposable
            disposables.add(disposable)
        } else {
            AppLogger.logger.warning("Voucher eligibility request already in progress. Ignoring a duplicate request")
        }
    }

    /**
     * Logs the message and maps the throwable with errorHandler; a mapping with a non-null error
     * list goes to errors, otherwise the throwable is wrapped by Resource.fromThrowable and posted
     * to eligibilityResult or applyResult per isEligibilityRequest.
     */
    fun postError(error: Throwable, message: String, isEligibilityRequest: Boolean) {
        AppLogger.logger.error(message)
        val errorResponses = errorHandler.toErrors(error)
        if (errorResponses?.errors != null) {
            errors.postValue(errorResponses)
        } else {
            if (isEligibilityRequest) {
                eligibilityResult.postValue(Resource.fromThrowable(error))
            } else {
                applyResult.postValue(Resource.fromThrowable(error))
            }
        }
    }

    /**
     * Only SUCCESS and LOADING responses are logged and posted to applyResult; a response with any
     * other status is dropped here without notice.
     */
    fun postApplyResponse(response: Resource<VoucherResponse>) {
        if ((response.status == "SUCCESS") || (response.status == "LOADING")) {
            val logMessage = if (response.status == "SUCCESS") "Apply Voucher request succeeded" else "Apply Voucher request loading"
            AppLogger.logger.debug(logMessage)
            applyResult.postValue(response)
        }
    }

    fun removeVoucher(voucherIdentifier: VoucherIdentifier) {
        // Only one remove request may run at a time
        if (isIdle(removeDisposable)) {
            // Removal calls getVoucher on the repository and shares postApplyResponse, so its
            // result lands in applyResult alongside apply results.
            val disposable = observableConfigurer.configure(voucherRepository.getVoucher(voucherIdentifier))
                .doFinally { clearDisposable(removeDisposable) }
                .subscribe(::postApplyResponse) {
                    postError(it, "Failed to remove voucher ${it.message}", false)
                }
            removeDisposable = disposable
            if (disposable != null) {
                disposables.add(disposable)
            }
        } else {
            AppLogger.logger.warning("Remove Voucher API request already in progress. Ignoring a duplicate request")
        }
    }
}
