// Stand-in for the payment SDK's pairing view model (the Datatrans SDK, which no registry
// serves): the pairing of this device with the customer's payment app.
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.datatrans.payment.exception.TransactionException

class PairingViewModel : ViewModel() {
    var transactionModel = TransactionModel()

    val savePairingIdEvent = MutableLiveData<String>()
    val restorePairingIdEvent = MutableLiveData<Unit>()
    val applyPairingStateEvent = MutableLiveData<String>()
    val confirmPairingEvent = MutableLiveData<String>()
    val hideProgressEvent = MutableLiveData<Unit>()
    val transactionErrorEvent = MutableLiveData<TransactionException>()
    val errorModelEvent = MutableLiveData<SlotBase?>()
}
