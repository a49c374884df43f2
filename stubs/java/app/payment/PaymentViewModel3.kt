// Stand-in for the payment SDK's redirect payment view model (the Datatrans SDK, which no
// registry serves): a payment method that opens another app or page to pay.
package app.payment

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.datatrans.payment.exception.TransactionException
import unnamed.SlotBase
import unnamed.TransactionModel

class PaymentViewModel3(val transaction: TransactionModel) : ViewModel() {
    val intentEvent = MutableLiveData<Intent>()
    val exceptionEvent = MutableLiveData<TransactionException>()
    val errorModelEvent = MutableLiveData<SlotBase?>()
    val backEvent = MutableLiveData<Unit>()

    val retryRequest = RetryRequest(this)

    /** Launching the payment's page or app failed. */
    fun reportError(exception: Exception) {
        exceptionEvent.value = TransactionException(exception.message, exception)
    }

    /** Sends payment requests, first or again after an error. */
    class RetryRequest(private val viewModel: PaymentViewModel3) {
        val retryRequestHandler = RetryRequestHandler(viewModel)
    }

    class RetryRequestHandler(private val viewModel: PaymentViewModel3) {
        /** Runs the request: its page opens, or the request is declined. */
        fun send(retry: Boolean, request: PaymentRequest) {
            val intent = request.run()
            if (intent != null) {
                viewModel.intentEvent.value = intent
            } else {
                viewModel.exceptionEvent.value = TransactionException("The payment was declined.", null)
            }
        }
    }
}
