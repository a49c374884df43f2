/*
 * Runs the Google Pay authorization step as a suspend call. It sends a wallet transaction for the
 * payment state's amount and the wallet token. It then either records a recurring payment method
 * or registers the card. Each failure type becomes a view-model dialog or handler call.
 */
package unnamed

import ch.datatrans.payment.R
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod

import javax.net.ssl.SSLException
import kotlin.coroutines.cancellation.CancellationException

class GooglePayAuthorizeLambda(private val viewModel: GooglePayViewModel) {

    suspend operator fun invoke() {
        try {
            val paymentState = viewModel.paymentState
            // A null amount throws here and falls through to the generic Exception branch, which
            // shows an error dialog.
            val amount = paymentState.amount!!
            val networking = NetworkingServiceHolder.networking
            val paymentResponse = networking.execute(
                WalletTransactionTask(
                    networking,
                    viewModel.walletToken,
                    amount,
                    PaymentMethodType.GOOGLE_PAY
                ), "Unable to start wallet service."
            )
            // recurring is nullable, so only an explicit true takes this branch; null or false
            // registers the card instead.
            if (paymentResponse.recurring == true) {
                paymentState.savePaymentMethod(SavedPaymentMethod(PaymentMethodType.GOOGLE_PAY, ""))
                paymentState.transactionId = paymentResponse.transactionId
                viewModel.loading.value = null
            } else {
                viewModel.cardRepository.registerCard(paymentResponse.transactionId, paymentResponse.expiryDate)
            }
        } catch (ex: SSLException) {
            viewModel.dialogState.value = ErrorDialogFactory.createNoSecureConnectionError(RetryFunction(viewModel), ResetStateAction3(viewModel))
        } catch (ex: StorageException) {
            viewModel.handleStorageError()
        } catch (e: CancellationException) {
            // This is rethrown before the generic Exception catch, so coroutine cancellation
            // propagates instead of opening an error dialog.
            throw e
        } catch (e: Exception) {
            val action = ErrorHandlerAction(viewModel, e)
            // The message depends on whether the payment state recorded an authentication failure;
            // both dialogs carry the same error action.
            if (viewModel.paymentState.authenticationFailure != null) {
                viewModel.dialogState.value = CallbackEvent(R.string.datatrans_sdk_error_title_generic, R.string.datatrans_sdk_error_message_authentication_failed, action)
            } else {
                viewModel.dialogState.value = CallbackEvent(R.string.datatrans_sdk_error_title_registration_failed, R.string.datatrans_sdk_error_message_authentication_failed_short, action)
            }
        }
    }
}
