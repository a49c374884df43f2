/*
 * Runs payment-option building for a TransactionViewModel and maps each exception type to a UI
 * state. SSL failures get a no-secure-connection error. Network and JSON failures get a connection
 * error whose retry calls start() again. A missing module gets a dialog naming the payment method,
 * and anything else gets a generic dialog.
 */
package unnamed

import ch.datatrans.payment.exception.ModuleMissingException
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLException
import org.json.JSONException

/**
 * Builds the payment options of the [TransactionViewModel] and turns each failure into an error UI state.
 */
internal suspend fun TransactionViewModel.paymentStart() {

    try {
        buildPaymentOptions()
    } catch (e: SSLException) {
        uiStateLiveData.value = networking.createNoSecureConnectionError({ start() }, { cancel() })
    } catch (e: NetworkException) {
        uiStateLiveData.value = networking.createConnectionRetryError({ start() }, { cancel() })
    } catch (e: JSONException) {
        uiStateLiveData.value = networking.createConnectionRetryError({ start() }, { cancel() })
    } catch (e: ModuleMissingException) {
        val paymentMethodType: PaymentMethodType = e.paymentMethodType
        uiStateLiveData.value = ErrorDialogState(
            ch.datatrans.payment.R.string.datatrans_sdk_error_title_generic,
            PaymentMethodUnavailableMessage(paymentMethodType)
        ) { startFromModuleMissing(e) }
    } catch (e: CancellationException) {
        // Coroutine cancellation is rethrown rather than shown, so this branch has to come before
        // the general Exception catch.
        throw e
    } catch (e: Exception) {
        uiStateLiveData.value = ErrorDialogState(
            ch.datatrans.payment.R.string.datatrans_sdk_error_title_generic,
            ch.datatrans.payment.R.string.datatrans_sdk_error_message_generic
        ) { finishWithError(e) }
    }
}
