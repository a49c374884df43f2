/*
 * Runs an authorization request as a suspend extension on the view model, first flagging loading
 * and then awaiting performAuthorization. Failures become dialog events on the events holder.
 * Secure-connection and storage failures offer a callback that resets the request, and
 * cancellation propagates untouched. Any other exception is wrapped as an AuthorizationException,
 * which reaches the transaction handler only when the dialog callback runs.
 */
package unnamed

import ch.datatrans.payment.R
import ch.datatrans.payment.exception.AuthorizationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TransactionListenerOnSuccessException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

private suspend fun TimelineActionViewModel.runAuthorizationFlow(request: TransactionModel) = try {
    loading.postValue(true)
    performAuthorization(request)
} catch (e: SSLException) {
    events.postValue(
        CallbackEvent(
            R.string.datatrans_sdk_error_title_generic,
            R.string.datatrans_sdk_error_message_no_secure_connection,
        ) { transactionHandler.resetAndRefresh(request) }
    )
} catch (w: StorageException) {
    // Unlike the SSL branch, which resets and refreshes, a storage failure shows a retry dialog
    // that resets navigation and forwards the same request.
    events.postValue(
        RetryDialogState(
            R.string.datatrans_sdk_error_title_generic,
            R.string.datatrans_sdk_error_message_connection_retry
        ) { transactionHandler.resetNavigationAndForward(request) }
    )
} catch (e: CancellationException) {
    // Rethrowing keeps coroutine cancellation working; without it the generic Exception branch
    // below would report a cancelled job as a failed authorization.
    throw e
} catch (e: Exception) {
    val hasAlias = request.aliasId != null
    // A request without a payment method throws here, from inside the catch block, so no dialog is
    // shown.
    val paymentMethod = request.paymentMethod!!
    var transactionId = request.transactionId

    val reason = if (e is TransactionListenerOnSuccessException) {
        // A failure from the success listener is rethrown as its cause, not reported as an
        // authorization error.
        throw e.cause!!
    } else e
    if (reason is BackendException) {
        // Prefer the backend's transaction id when present; otherwise keep the request's.
        transactionId = reason.transactionId ?: transactionId
    }
    val authorizationError = AuthorizationException(reason, paymentMethod, transactionId)
    // Alias requests get registration wording and pass true to the error handler.
    if (hasAlias) events.setValue(
        CallbackEvent(
            R.string.datatrans_sdk_error_title_registration_failed,
            R.string.datatrans_sdk_error_message_authentication_failed_short
        ) {
            transactionHandler.handleAuthorizationError(authorizationError, true)
        }
    ) else events.setValue(
        CallbackEvent(
            R.string.datatrans_sdk_error_title_payment,
            R.string.datatrans_sdk_error_message_authorize_failed
        ) {
            transactionHandler.handleAuthorizationError(authorizationError, false)
        }
    )
}
