// Stand-in for the payment SDK's Samsung Pay listener (the Datatrans SDK, which no registry
// serves): hands the payment sheet's answer to the screen's wallet view model.
package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.samsungpay.SamsungPayFragment
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager

class PaymentResultCallback(
    private val fragment: SamsungPayFragment,
    private val paymentManager: PaymentManager,
) : PaymentManager.CustomSheetTransactionInfoListener {

    private val walletViewModel get() = ViewModelProvider(fragment)[WalletViewModel::class.java]

    override fun onSuccess(info: CustomSheetPaymentInfo, paymentCredential: String, extra: Bundle) {
        walletViewModel.onPaid(paymentCredential)
    }

    override fun onFailure(errorCode: Int, errorData: Bundle) {
        walletViewModel.onDeclined(errorCode)
    }
}
