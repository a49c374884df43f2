// Stand-in for the payment SDK's Samsung Pay view model (the Datatrans SDK, which no registry
// serves): the payment sheet to show, and what its answer starts.
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.datatrans.payment.exception.TransactionException
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo

class WalletViewModel : ViewModel() {
    var transactionModel = TransactionModel()

    val paymentInfoEvent = MutableLiveData<CustomSheetPaymentInfo>()
    val startEvent = MutableLiveData<Unit>()
    val hideEvent = MutableLiveData<Unit>()
    val transactionErrorEvent = MutableLiveData<TransactionException>()
    val errorModelEvent = MutableLiveData<SlotBase?>()

    /** The credential Samsung Pay gave; null until the customer paid. */
    var paymentCredential: String? = null
        private set

    fun onPaid(credential: String) {
        paymentCredential = credential
        startEvent.value = Unit
    }

    fun onDeclined(errorCode: Int) {
        hideEvent.value = Unit
        transactionErrorEvent.value = TransactionException("Samsung Pay ended with error $errorCode.", null)
    }
}
