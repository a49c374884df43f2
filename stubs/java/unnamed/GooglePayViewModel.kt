// Stand-in for the payment SDK's Google Pay view model (the Datatrans SDK, which no registry
// serves): the Google Pay request to show, and what its answer starts.
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.datatrans.payment.exception.TransactionException
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest

class GooglePayViewModel : ViewModel() {
    var model = TransactionModel()

    val paymentDataRequest = MutableLiveData<PaymentDataRequest>()
    val transactionStart = MutableLiveData<Unit>()
    val resetState = MutableLiveData<Unit>()
    val transactionError = MutableLiveData<TransactionException>()
    val errorModel = MutableLiveData<SlotBase?>()
    val progressVisible = MutableLiveData<Boolean>()
    val webProcess = MutableLiveData<WebProcess>()

    /** The payment data the customer chose in Google Pay; null until then. */
    var paymentData: PaymentData? = null
        private set

    /** Google Pay's answer: chosen payment data start the transaction, anything else resets. */
    suspend fun handleActivityResult(resultCode: Int, data: Intent?) {
        val chosen = if (resultCode == Activity.RESULT_OK) PaymentData.getFromIntent(data) else null
        if (chosen != null) {
            paymentData = chosen
            transactionStart.value = Unit
        } else {
            progressVisible.value = false
            resetState.value = Unit
        }
    }
}
