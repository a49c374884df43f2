package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Posts the date/CVV error to the view model, optionally after a short delay.
 */
internal class CvvDateVisibilityUpdate(
    private val shouldDelay: Boolean,
    private val viewModel: CvvCardViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (shouldDelay) {
            // Waits 200 ms only when shouldDelay is set; otherwise the error is posted at once.
            delay(200L)
        }
        viewModel._errorEvent.postValue(CvvErrorType.DATE_CVV)
    }
}
