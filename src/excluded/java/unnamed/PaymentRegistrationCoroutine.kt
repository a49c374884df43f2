/*
 * Runs the payment step for a PaymentSessionModel after posting a loading flag. Failures are
 * turned into user-facing errors: SSL failures and other exceptions become an ErrorDialog on the
 * model's dialog, and storage failures go to showStorageError. Cancellation is passed on
 * unchanged.
 */
package unnamed

import ch.datatrans.payment.R
import ch.datatrans.payment.exception.BackendException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun PaymentSessionModel.registerPayment() {
    loading.postValue(true)
    try {
        performPayment()
    } catch (e: SSLException) {
        dialog.setValue(
            ErrorDialog(
                R.string.datatrans_sdk_error_title_generic,
                R.string.datatrans_sdk_error_message_no_secure_connection,
                PaymentClearStateAction(this)
            )
        )
    } catch (e: StorageException) {
        showStorageError()
    } catch (e: CancellationException) {
        // Rethrown ahead of the generic Exception branch, so coroutine cancellation is never
        // reported to the user as a payment error.
        throw e
    } catch (e: Exception) {
        // Prefers the transaction id carried by a BackendException and falls back to the session's
        // own id for every other exception.
        val transactionId = (e as? BackendException)?.transactionId ?: session.transactionId
        dialog.setValue(
            ErrorDialog(
                if (session.payment != null) {
                    R.string.datatrans_sdk_error_title_payment
                } else {
                    R.string.datatrans_sdk_error_title_registration_failed
                },
                if (session.payment != null) {
                    R.string.datatrans_sdk_error_message_invalid_credit_card
                } else {
                    R.string.datatrans_sdk_error_message_invalid_credit_card
                },
                PaymentDismissAction(this, e, transactionId)
            )
        )
    }
}
