/*
 * Shares one composable lambda that shows a loading view with localized loading text.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object LoadingSingletons {
    val loadingLambda: @Composable () -> Unit = {
        LoadingView(listOf(stringResource(StringResourceIds.loading)))
    }
}
