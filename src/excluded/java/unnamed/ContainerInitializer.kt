/*
 * Invoking it resets the payment details held by the wrapped view model.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ContainerInitializer(
    private val viewModel: PaymentViewModel2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.resetPaymentDetails()
    }
}
