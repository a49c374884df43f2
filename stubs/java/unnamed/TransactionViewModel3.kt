// Stand-in for the payment SDK's view model factory of its redirect payments (the Datatrans SDK,
// which no registry serves): makes the payment view model of the given transaction.
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.payment.PaymentViewModel3

class TransactionViewModel3(
    private val defaultArgs: Bundle?,
    private val owner: Fragment,
    private val transactionModel: TransactionModel,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = PaymentViewModel3(transactionModel) as T
}
