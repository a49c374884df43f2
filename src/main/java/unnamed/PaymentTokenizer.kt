/*
 * Prepares a tokenization request first and starts it against an Activity later. startTokenization
 * must run before attachActivity, because the lateinit request is otherwise unset and reading it
 * throws.
 */
package unnamed

import android.app.Activity
import com.ba.mobile.BuildConfig
import ch.datatrans.payment.api.tokenization.PCIPTokenization
import ch.datatrans.payment.api.tokenization.PCIPTokenizationListener
import ch.datatrans.payment.api.tokenization.PCIPTokenizationRegistry
import ch.datatrans.payment.paymentmethods.CvvOnlyCard
import ch.datatrans.payment.paymentmethods.PaymentMethodType

internal class PaymentTokenizer : TokenizationLauncher {

    lateinit var tokenizationRequest: PCIPTokenization

    override fun startTokenization(
        merchantId: String,
        paymentMethodType: List<PaymentMethodType>,
        listener: PCIPTokenizationListener,
        cvvOnlyCard: CvvOnlyCard?
    ) {

        // A CVV-only card, when one is given, takes precedence over the list of payment method
        // types.
        tokenizationRequest = cvvOnlyCard?.let { PCIPTokenization(merchantId, it) } ?: PCIPTokenization(
            merchantId,
            paymentMethodType
        )
        // Debug builds run the request in testing mode, and the language follows the resolved
        // locale.
        tokenizationRequest.options.testing = BuildConfig.DEBUG
        tokenizationRequest.options.language = LocaleResolver.resolveLocale().language
        tokenizationRequest.listener = listener

    }

    override fun attachActivity(activity: Any) {
        // The activity is cast to Activity, so an argument of any other type throws
        // ClassCastException.
        PCIPTokenizationRegistry.startTokenization(activity as Activity, tokenizationRequest)
    }
}
