/*
 * Composable helper that shows LoadingView with a one-item list holding the localized loading
 * text.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object LoadingIndicatorLambda {
    @Composable fun drawLoadingIndicator() {
        LoadingView(
            listOf(
                stringResource(StringResourceIds.loading),
            )
        )
    }
}
