/*
 * Runs a Melrivel payment or registration screen that reacts to events from its own view model. A
 * code from the view model goes to the shared Melrivel object, either as a payment or as a
 * registration. Success hands the view model's transaction to the transaction view model, and
 * exceptions, error models and back requests go to the transaction or progress view models.
 * Processing is switched on in onActivityCreated before the observers are registered, and switched
 * off in onDestroy.
 */
package app.melrivel

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.base.ProcessStateFragment
import unnamed.SlotBase
import ch.datatrans.payment.exception.TransactionException
import ch.melrivel.payment.sdk.Melrivel

class MelrivelFragment : ProcessStateFragment() {
    /**
     * Scoped to this fragment, and built by a factory that receives the fragment.
     */
    private val viewModel: MelrivelViewModel by viewModels({ this }, factoryProducer = { MelrivelViewModelFactory(this) })
    /**
     * One Melrivel instance per fragment serves both the payment and the registration call.
     */
    private val melrivel = Melrivel()

    private fun payWithCode(code: String) {
        melrivel.payWithCode(code, viewModel, requireActivity())
    }

    private fun registerForUof(code: String) {
        melrivel.registerForUOF(code, viewModel, requireActivity())
    }

    /**
     * The event carries no data; the transaction comes from the view model instead.
     */
    private fun onPaymentSuccess(ev: Unit) {
        transactionViewModel.launchViewModel(viewModel.transaction)
    }

    private fun handleException(exception: TransactionException) {
        transactionViewModel.showError(viewModel.transaction, exception)
    }

    /**
     * A null model hides any error shown, while a non-null one replaces the current error model.
     */
    private fun handleErrorModel(errorModel: SlotBase?) {
        if (errorModel != null) {
            progressViewModel.errorModel.value = errorModel
        } else {
            progressViewModel.hideError()
        }
    }

    private fun clearError(ev: Unit) {
        transactionViewModel.exceptionEvent.value = null
    }

    private fun onBackNavigation(ev: Unit) {
        progressViewModel.navigateBack()
    }

    /**
     * Every observer is bound to this fragment's lifecycle, so each event is routed to one
     * handler.
     */
    private fun observeViewModel() {
        viewModel.codeEvent.observe(this, Observer(::payWithCode))
        viewModel.uofCodeEvent.observe(this, Observer(::registerForUof))
        viewModel.successEvent.observe(this, Observer(::onPaymentSuccess))
        viewModel.clearErrorEvent.observe(this, Observer(::clearError))
        viewModel.exceptionEvent.observe(this, Observer(::handleException))
        viewModel.errorModelEvent.observe(this, Observer(::handleErrorModel))
        viewModel.backEvent.observe(this, Observer(::onBackNavigation))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressViewModel.setProcessing(true)
        observeViewModel()
    }

    /**
     * Undoes the processing flag set in onActivityCreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        progressViewModel.setProcessing(false)
    }
}
