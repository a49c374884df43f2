/*
 * Requests a Klarna token for the session's alias through the repository and, on a non-empty
 * token, records the transaction id on the session and posts the session id and token as a
 * TokenResult. Failures become dialogs: SSL and storage errors offer retry and cancel actions,
 * cancellation is rethrown, and any other exception gets a dialog with a dismiss action.
 */
package unnamed

import ch.datatrans.payment.R
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun TokenViewModel.requestToken() {
    try {
        // Throws NullPointerException when no alias is set, which lands in the generic Exception
        // branch below.
        val aliasId = session.alias!!
        val repository = RepositoryProvider.repository()
        val response = repository.execute(
            TokenRequestCall(repository, aliasId, PaymentMethodType.KLARNA, session.options),
            "Unable to request Token."
        )
        val token = response.token
        // A null or empty token resets state instead of posting a result.
        if (token != null && token.length != 0) {
            session.transactionId = response.transactionId
            tokenResult.postValue(TokenResult(response.sessionId, response.token!!))
        } else {
            resetToken()
        }
    } catch (e: SSLException) {
        dialog.setValue(
            ErrorDialogFactory.sslErrorDialog(TokenSslRetryAction(this), TokenSslCancelAction(this))
        )
    } catch (e: StorageException) {
        dialog.setValue(
            ErrorDialogFactory.storageErrorDialog(TokenStorageRetryAction(this), TokenStorageCancelAction(this))
        )
    } catch (e: CancellationException) {
        // Rethrowing here, ahead of the generic Exception branch, keeps coroutine cancellation
        // from being shown as an error dialog.
        throw e
    } catch (e: Exception) {
        val listener = TokenOnDismissAction(this, e)
        dialog.setValue(
            ErrorDialog(
                if (session.payment != null) {
                    R.string.datatrans_sdk_error_title_generic
                } else {
                    R.string.datatrans_sdk_error_title_registration_failed
                },
                if (session.payment != null) {
                    R.string.datatrans_sdk_error_message_authentication_failed
                } else {
                    R.string.datatrans_sdk_error_message_authentication_failed_short
                },
                listener,
            )
        )
    }
}
