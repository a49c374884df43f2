/*
 * Models loading, a success carrying CustomerDetails2, or an error with its throwable and string
 * resource.
 */
package unnamed

import androidx.annotation.StringRes

sealed interface UiState {
    object LoadingState : UiState

    data class SuccessState(val customerDetails : CustomerDetails2) : UiState
    data class ErrorState(val error: Throwable, @StringRes val messageRes: Int) : UiState
}
