package unnamed

import androidx.annotation.StringRes

sealed interface UiState {
    object LoadingState : UiState

    data class Success(val customerDetails : CustomerDetails) : UiState
    data class Error(val error: Throwable, @StringRes val messageRes: Int) : UiState
}
