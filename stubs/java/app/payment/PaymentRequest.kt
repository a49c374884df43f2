// Stand-in for the payment SDK's payment request (the Datatrans SDK, which no registry serves).
// No payment page is served: a request is declined unless a test has set the next one paid with
// payNextForTest, which gives the intent that opens the payment.
package app.payment

import android.content.Intent

class PaymentRequest(
    val retryRequest: PaymentViewModel3.RetryRequest,
    val previousError: Throwable?,
) {
    /** The intent that opens the payment; null when it is declined. */
    fun run(): Intent? {
        val intent = nextIntentForTest
        nextIntentForTest = null
        return intent
    }

    companion object {
        private var nextIntentForTest: Intent? = null

        /** For tests only: the next payment request opens this intent. */
        @JvmStatic
        fun payNextForTest(intent: Intent) {
            nextIntentForTest = intent
        }
    }
}
