/*
 * Waits one second, then launches launchVisa in the view model's own scope.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun delayedViewModelAction(viewModel: WalletViewModel) {
    delay(1000L)
    viewModel.viewModelScope.launch {
        launchVisa(viewModel)
    }
}
