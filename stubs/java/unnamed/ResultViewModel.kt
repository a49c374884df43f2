// Stand-in for the payment SDK's transaction view model (the Datatrans SDK, which no registry
// serves), shared by the SDK's own payment-method screens: the transaction they run, its start,
// its error and its result.
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.datatrans.payment.exception.TransactionException

class ResultViewModel : ViewModel() {

    /** Where the chosen transaction model is kept. */
    @JvmField
    val bookingEffectsViewModel = TransactionState()

    var transactionModel: TransactionModel
        get() = bookingEffectsViewModel.transactionModel
        set(value) {
            bookingEffectsViewModel.transactionModel = value
        }

    /** The transaction now running; null until one starts. */
    var transaction: TransactionModel? = null

    /** The result of the last transaction (its model); null while none has ended. */
    val resultData = MutableLiveData<TransactionModel?>()

    /** The result, as the wallet screens name it. */
    val resultEvent: MutableLiveData<TransactionModel?> get() = resultData

    /** The error that ended the transaction. */
    val exceptionEvent = MutableLiveData<TransactionException?>()

    /** Set when the customer leaves the method selection. */
    val cancelSelection = MutableLiveData<Unit?>()

    /** Starts the transaction of the given model. */
    fun start(model: TransactionModel) {
        transactionModel = model
        transaction = model
    }

    fun launchViewModel(model: TransactionModel) = start(model)

    /** The transaction of the model ended with the error. */
    fun showError(model: TransactionModel, exception: TransactionException) {
        transaction = model
        exceptionEvent.value = exception
    }

    fun handleError(model: TransactionModel, exception: TransactionException) = showError(model, exception)

    fun bind(pairingViewModel: PairingViewModel) {
        transactionModel = pairingViewModel.transactionModel
    }

    /** The pending selection becomes the chosen method and its transaction starts. */
    fun processSelection() {
        val model = transactionModel
        model.selectedMethod = model.pendingSelection
        model.pendingSelection = null
        start(model)
    }

    /** The selection ends without a payment: the transaction's model is the result. */
    fun finishSelection() {
        resultData.value = transactionModel
    }

    class TransactionState {
        var transactionModel = TransactionModel()
    }
}
