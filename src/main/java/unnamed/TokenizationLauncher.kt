package unnamed

import ch.datatrans.payment.api.tokenization.PCIPTokenizationListener
import ch.datatrans.payment.paymentmethods.CvvOnlyCard
import ch.datatrans.payment.paymentmethods.PaymentMethodType

interface TokenizationLauncher {
    /**
     * Starts tokenization with the given [merchantId]
     * @param merchantId merchant id
     * @param listener callback for results
     */
    fun startTokenization(
        merchantId: String,
        paymentMethodType: List<PaymentMethodType>,
        listener: PCIPTokenizationListener,
        cvvOnlyCard: CvvOnlyCard?
    )

    /**
     * The parameter is typed as Any, so the compiler checks no activity type here.
     */
    fun attachActivity(activity: Any)
}
