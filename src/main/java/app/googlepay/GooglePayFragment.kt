/*
 * Runs the Google Pay step of a payment by observing the fragment-scoped GooglePayViewModel and
 * passing each event on to the activity-scoped PaymentViewModel and ResultViewModel. A posted
 * PaymentDataRequest opens the Google Pay sheet through a Wallet payments client. The sheet's
 * outcome comes back through onActivityResult under a fixed request code and is handed to
 * GooglePayViewModel in a coroutine. Progress, error, reset and web-process events update the
 * shared progress state, while transaction start and transaction errors go to the result model
 * together with GooglePayViewModel.model. onCreate clears any earlier result data before the
 * observers are registered in onActivityCreated.
 */
package app.googlepay

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import ch.datatrans.payment.exception.TransactionException
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlinx.coroutines.launch
import unnamed.GooglePayViewModel
import unnamed.PaymentViewModel
import unnamed.ResultViewModel
import unnamed.SlotBase
import unnamed.WebProcess

class GooglePayFragment : Fragment() {
    val progressViewModel by activityViewModels<PaymentViewModel>()
    private val transactionViewModel by activityViewModels<ResultViewModel>()
    val googlePayViewModel by viewModels<GooglePayViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModels()
    }

    fun observeViewModels() {
        googlePayViewModel.apply {
            // Every observer uses this fragment as its lifecycle owner, so the events follow the
            // fragment's lifecycle rather than the activity's.
            paymentDataRequest.observe(this@GooglePayFragment) { paymentDataRequest ->
                launchGooglePay(paymentDataRequest)
            }
            transactionStart.observe(this@GooglePayFragment) {
                handleTransactionStart()
            }
            resetState.observe(this@GooglePayFragment) {
                handleResetState()
            }
            transactionError.observe(this@GooglePayFragment) { e ->
                handleTransactionError(e)
            }
            errorModel.observe(this@GooglePayFragment) { errorModel ->
                handleErrorModel(errorModel)
            }
            progressVisible.observe(this@GooglePayFragment) { setProgressVisible(it) }
            webProcess.observe(this@GooglePayFragment) { handleWebProcess(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears any result left by an earlier transaction, so it is not taken as the outcome of
        // this Google Pay run.
        transactionViewModel.resultData.value = null
    }

    @Suppress("deprecation")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the Google Pay sheet's result is handled here, and anything else goes to super. The
        // request code must match the one that launchGooglePay passes to resolveTask.
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            // The view model call runs in the fragment's lifecycleScope, which is cancelled when
            // the fragment is destroyed.
            lifecycleScope.launch {
                googlePayViewModel.handleActivityResult(resultCode, data)
            }
        } else super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows progress and stores the new web process on the shared model. It also clears
     * webProcessResult, so a result from an earlier web process is not left in place.
     */
    private fun GooglePayFragment.handleWebProcess(it: WebProcess) {
        progressViewModel.apply {
            setVisible(true)
            webProcess = it
            webProcessResult.value = null
        }
    }

    private fun GooglePayFragment.handleErrorModel(errorModel: SlotBase?) {
        when {
            // A null error model clears the shared error instead of being posted as a value.
            errorModel != null -> progressViewModel.errorModel.value = errorModel
            else -> progressViewModel.clearErrorModel()
        }
    }

    private fun GooglePayFragment.handleTransactionError(e: TransactionException) {
        // Errors are reported against the Google Pay view model's current transaction model.
        val transactionModel = googlePayViewModel.model
        transactionViewModel.handleError(transactionModel, e)
    }

    private fun GooglePayFragment.setProgressVisible(it: Boolean) {
        progressViewModel.setVisible(it)
    }

    private fun GooglePayFragment.handleResetState() {
        progressViewModel.resetState()
    }

    private fun GooglePayFragment.launchGooglePay(paymentDataRequest: PaymentDataRequest) {
        val owner = googlePayViewModel.model.owner
        // A testing owner selects the Wallet test environment, and every other owner selects
        // production.
        val environment = when {
            owner.isTesting -> WalletConstants.ENVIRONMENT_TEST
            else -> WalletConstants.ENVIRONMENT_PRODUCTION
        }
        // A new payments client is built for each request, using the environment chosen above.
        val googlePayClient = Wallet.getPaymentsClient(requireContext(), Wallet.WalletOptions.Builder().setEnvironment(environment).build())
        val task = googlePayClient.loadPaymentData(paymentDataRequest)
        // AutoResolveHelper shows whatever UI the task needs and delivers the outcome to the
        // activity's onActivityResult with LOAD_PAYMENT_DATA_REQUEST_CODE. This fragment's
        // override handles it when the activity passes it on.
        AutoResolveHelper.resolveTask(task, requireActivity(), LOAD_PAYMENT_DATA_REQUEST_CODE)
    }

    private fun GooglePayFragment.handleTransactionStart() {
        // Starts the transaction in the shared result model with the Google Pay view model's
        // model.
        transactionViewModel.launchViewModel(googlePayViewModel.model)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val RESULT_NONE = 0

        /**
         * This one request code links launchGooglePay to onActivityResult.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 3333
    }
}
