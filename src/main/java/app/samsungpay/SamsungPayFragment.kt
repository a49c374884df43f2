/*
 * Drives an in-app payment sheet through the Samsung Pay SDK from events sent by a fragment-scoped
 * wallet view model. Results and loading state go to two view models shared with the host
 * activity. When payment info arrives, a PaymentManager is built from the transaction's partner
 * data and started with a callback that holds this fragment. The other events start the
 * transaction, hide loading, report errors or publish error models.
 */
package app.samsungpay

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import ch.datatrans.payment.exception.TransactionException
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager
import unnamed.PaymentResultCallback
import unnamed.PaymentViewModel
import unnamed.ResultViewModel
import unnamed.SlotBase
import unnamed.WalletViewModel

class SamsungPayFragment : Fragment() {

    /**
     * Scoped to the activity, so its state is shared with other fragments and outlives this one.
     */
    private val transactionViewModel by activityViewModels<ResultViewModel>()
    private val loadingViewModel by activityViewModels<PaymentViewModel>()
    private val samsungPayViewModel by viewModels<WalletViewModel>()

    /**
     * Throws if the payment owner has no samsungPayConfig; partner info built from partnerData
     * configures a new PaymentManager for each launch.
     */
    private fun launchSamsungPay(paymentInfo: CustomSheetPaymentInfo) {
        val transaction = samsungPayViewModel.transactionModel
        val walletConfig = transaction.paymentOwner.samsungPayConfig!!
        walletConfig.createPartnerInfo(transaction.paymentOwner.partnerData).also {
            val paymentManager = PaymentManager(requireContext(), it)
            paymentManager.startInAppPayWithCustomSheet(
                paymentInfo, PaymentResultCallback(this, paymentManager)
            )
        }
    }

    private fun hideLoading(hide: Unit) {
        loadingViewModel.hide()
    }

    /**
     * Null clears the loading model's error; anything else is published as its current error
     * model.
     */
    private fun handleErrorModel(errorModel: SlotBase?) {
        if (errorModel != null) {
            loadingViewModel.errorModel.value = errorModel
        } else {
            loadingViewModel.clearError()
        }
    }

    private fun showTransactionError(exception: TransactionException) {
        transactionViewModel.showError(samsungPayViewModel.transactionModel, exception)
    }

    /**
     * The Unit payload is ignored; the fragment-scoped transactionModel is started on the shared
     * result model.
     */
    private fun startTransaction(start: Unit) {
        transactionViewModel.start(samsungPayViewModel.transactionModel)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeViewModel()
    }

    /**
     * The activity-scoped resultEvent is set to null before observers register, so a value left
     * from before is not delivered again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transactionViewModel.resultEvent.setValue(null)
    }

    /**
     * Observers use this fragment as lifecycle owner, so they are removed when it is destroyed.
     */
    private fun observeViewModel() {
        samsungPayViewModel.paymentInfoEvent.observe(this, ::launchSamsungPay)
        samsungPayViewModel.startEvent.observe(this, ::startTransaction)
        samsungPayViewModel.hideEvent.observe(this, ::hideLoading)
        samsungPayViewModel.transactionErrorEvent.observe(this, ::showTransactionError)
        samsungPayViewModel.errorModelEvent.observe(this, ::handleErrorModel)
    }
}
