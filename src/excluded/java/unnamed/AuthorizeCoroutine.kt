/*
 * Runs the authorize call on the view model and turns each failure into a dialog state posted to
 * tokenState. The loading flag is posted before the call. SSL failures offer a reset-and-load
 * action, StorageException offers a retry action, and any other exception becomes an
 * AuthorizationException behind a dismiss action.
 */
package unnamed

import ch.datatrans.payment.R
import ch.datatrans.payment.exception.AuthorizationException
import ch.datatrans.payment.exception.BackendException
import ch.datatrans.payment.exception.TransactionListenerOnSuccessException
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

class AuthorizeCoroutine(private val viewModel: TokenViewModel, private val paymentRequest: TransactionModel) {
  suspend fun authorize() {
    try {
      viewModel.loadingState.postValue(true)
      viewModel.sharedViewModel(paymentRequest)

    } catch (e: SSLException) {
      NetworkingServiceHolder.networking
      viewModel.tokenState.postValue(CallbackEvent(
          R.string.datatrans_sdk_error_title_generic,
          R.string.datatrans_sdk_error_message_no_secure_connection,
          ResetAndLoadAction(viewModel, paymentRequest)
      ))
    } catch (w: StorageException) {
      NetworkingServiceHolder.networking
      viewModel.tokenState.postValue(RetryDialogState(
          R.string.datatrans_sdk_error_title_generic,
          R.string.datatrans_sdk_error_message_connection_retry,
          RetryAction(viewModel, paymentRequest)
      ))
    } catch (e: CancellationException) {
      // Rethrown so coroutine cancellation propagates. This catch must stay ahead of the Exception
      // branch, which would otherwise swallow it.
      throw e
    } catch (e: Exception) {
      val paymentMethodType = paymentRequest.i!!
      if (e is TransactionListenerOnSuccessException) {
        // A failure raised by the success listener gets no dialog; its cause is rethrown to the
        // caller.
        throw e.cause!!

      }
      // Uses the backend's transaction id when present, else paymentRequest.n.
      val transactionId: String = (e as? BackendException)?.transactionId ?: paymentRequest.n
      val authorizationException: AuthorizationException = AuthorizationException(e, paymentMethodType, transactionId)
      NetworkingServiceHolder.networking
      viewModel.tokenState.postValue(CallbackEvent(
          R.string.datatrans_sdk_error_title_payment,
          R.string.datatrans_sdk_error_message_authorize_failed,
          DismissAction(viewModel, authorizationException)
      ))
    }
  }
}
