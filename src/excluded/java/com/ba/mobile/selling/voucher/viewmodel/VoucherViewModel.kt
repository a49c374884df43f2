/*
 * Runs apply and remove voucher calls through the repository, shapes each stream with the
 * observable configurer, and publishes the outcomes as LiveData for the screen. Both calls share
 * one success path, which posts SUCCESS and LOADING resources to the voucher result. They also
 * share one failure path, which sends errors carrying details to the error state and all other
 * errors to the voucher result. Each call keeps its own task, so a second request of the same kind
 * is ignored while one is still running.
 */
package com.ba.mobile.selling.voucher.viewmodel

import androidx.lifecycle.MutableLiveData

import com.ba.mobile.selling.voucher.model.network.VoucherResponse

import unnamed.ApiError
import unnamed.Resource
import unnamed.ObservableConfigurer
import unnamed.DisposableTask
import unnamed.ErrorHandler
import unnamed.VoucherIdentifier
import unnamed.ApplyVoucherRequest
import unnamed.Logger
import unnamed.VoucherRepository
import unnamed.DisposableViewModel

class VoucherViewModel(
    private val voucherRepository: VoucherRepository,
    private val observableConfigurer: ObservableConfigurer,
    private val errorHandler: ErrorHandler
) : DisposableViewModel() {

    private val voucherResult = MutableLiveData<Resource<VoucherResponse>>()
    private val errorMessage = MutableLiveData<Resource<String>>()
    private val errorState = MutableLiveData<ApiError>()

    private var applyVoucherJob: DisposableTask? = null

    private var removeVoucherJob: DisposableTask? = null

    fun applyVoucher(applyVoucherRequest: ApplyVoucherRequest) {
        // Only one apply request runs at a time
        if (isDisposed(applyVoucherJob)) {
            // doFinally hands the task to dispose when the stream completes, fails or is
            // cancelled, so the isDisposed check above can pass for a later apply request.
            applyVoucherJob = observableConfigurer.configure(voucherRepository.applyVoucher(applyVoucherRequest))
                .doFinally { dispose(applyVoucherJob) }
                .subscribe({ handleResult(it) }, { handleFailure(it, "Failed to apply voucher ${it.message}", false) })
            applyVoucherJob?.let { disposables.add(it) }
        } else {
            Logger.warn("Apply Voucher API request already in progress. Ignoring a duplicate request")
        }
    }

    fun getVoucherResult(): MutableLiveData<Resource<VoucherResponse>> {
        return voucherResult
    }

    fun getErrorState(): MutableLiveData<ApiError> {
        return errorState
    }

    private fun handleFailure(throwable: Throwable, message: String, isDataState: Boolean) {
        Logger.error(message)
        val errorBody = errorHandler.parseError(throwable)
        // A parsed error with details goes to the error state instead of the result, so the
        // voucher result only receives errors that have no details.
        if (errorBody?.details() != null) {
            errorState.postValue(errorBody)
        } else {
            if (isDataState) errorMessage.postValue(Resource.error(throwable))
            else voucherResult.postValue(Resource.error(throwable))
        }
    }

    private fun handleResult(result: Resource<VoucherResponse>) {
        // Any other status is dropped and nothing is posted for it.
        if (result.status() == "SUCCESS" || result.status() == "LOADING") {
            val message = if (result.status() == "SUCCESS")
                "Apply Voucher request succeeded"
            else
                "Apply Voucher request loading"

            Logger.debug(message)
            voucherResult.postValue(result)
        }
    }

    fun removeVoucher(voucherIdentifier: VoucherIdentifier) {
        // Only one remove request runs at a time
        if (isDisposed(removeVoucherJob)) {
            // Removal results use the same handleResult as applying, so they arrive on the same
            // voucher result stream.
            removeVoucherJob = observableConfigurer.configure(voucherRepository.removeVoucher(voucherIdentifier))
                .doFinally { dispose(removeVoucherJob) }
                .subscribe({ handleResult(it) }, { handleFailure(it, "Failed to remove voucher ${it.message}", false) })
            removeVoucherJob?.let { disposables.add(it) }
        } else {
            Logger.warn("Remove Voucher API request already in progress. Ignoring a duplicate request")
        }
    }
}
