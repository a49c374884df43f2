// Stand-in for the payment SDK's Melrivel view model (the Datatrans SDK, which no registry
// serves): the code the Melrivel app pays or registers with, and how that ended.
package app.melrivel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.ProcessStateFragment
import ch.datatrans.payment.exception.TransactionException
import ch.melrivel.payment.sdk.Melrivel
import unnamed.SlotBase
import unnamed.TransactionModel

class MelrivelViewModel(val transaction: TransactionModel) : ViewModel(), Melrivel.Listener {
    val codeEvent = MutableLiveData<String>()
    val uofCodeEvent = MutableLiveData<String>()
    val successEvent = MutableLiveData<Unit>()
    val clearErrorEvent = MutableLiveData<Unit>()
    val exceptionEvent = MutableLiveData<TransactionException>()
    val errorModelEvent = MutableLiveData<SlotBase?>()
    val backEvent = MutableLiveData<Unit>()

    override fun onMelrivelResult(success: Boolean) {
        if (success) {
            clearErrorEvent.value = Unit
            successEvent.value = Unit
        } else {
            exceptionEvent.value = TransactionException("The Melrivel payment was declined.", null)
        }
    }
}

/** Makes the Melrivel view model of the transaction that the screen's activity runs. */
class MelrivelViewModelFactory(private val fragment: ProcessStateFragment) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        MelrivelViewModel(fragment.transactionViewModel.transactionModel) as T
}
