/*
 * Runs a payment step that works through an external activity. The view model emits intents, and
 * this fragment starts them through an activity-result launcher. An OK result passes the
 * transaction on to the transaction view model, and any other result navigates back. Exceptions,
 * error models and back events are routed the same way as in the other process fragments. In
 * onCreate the order is fixed: processing is switched on, the observers are registered, and then
 * the first request is sent. onDestroy clears the processing flag.
 */
package app.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.base.ProcessStateFragment
import ch.datatrans.payment.exception.TransactionException
import unnamed.SlotBase
import unnamed.TransactionViewModelProvider

class PaymentFragment : ProcessStateFragment() {
    private val viewModel: PaymentViewModel3 by viewModels({ this }, factoryProducer = TransactionViewModelProvider(this))
    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts.
     * Every result is passed to handleResult.
     */
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleResult(result)
    }

    /**
     * A failed launch, such as an intent that no activity can handle, is reported to the view
     * model rather than crashing the fragment.
     */
    private fun launchIntent(intent: Intent) {
        try {
            launcher.launch(intent)
        } catch (ex: Exception) {
            viewModel.reportError(ex)
        }
    }

    /**
     * Any code other than RESULT_OK, including a cancel, counts as abandoning the step.
     */
    private fun handleResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            transactionViewModel.launchViewModel(viewModel.transaction)
        } else {
            progressViewModel.navigateBack()
        }
    }

    private fun handleException(exception: TransactionException) {
        transactionViewModel.showError(viewModel.transaction, exception)
    }

    /**
     * A null model hides the error, and a non-null one is shown through the progress view model.
     */
    private fun handleErrorModel(errorModel: SlotBase?) {
        if (errorModel != null) {
            progressViewModel.errorModel.value = errorModel
        } else {
            progressViewModel.hideError()
        }
    }

    private fun handleBackNavigation(ev: Unit) {
        progressViewModel.navigateBack()
    }

    private fun observeViewModel() {
        viewModel.intentEvent.observe(this, Observer(::launchIntent))
        viewModel.exceptionEvent.observe(this, Observer(::handleException))
        viewModel.errorModelEvent.observe(this, Observer(::handleErrorModel))
        viewModel.backEvent.observe(this, Observer(::handleBackNavigation))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressViewModel.setProcessing(true)
        observeViewModel()
        // Start the request once the observers are registered
        viewModel.retryRequest.retryRequestHandler.send(false, PaymentRequest(viewModel.retryRequest, null))
    }

    /**
     * Pairs with the setProcessing(true) call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressViewModel.setProcessing(false)
    }
}
