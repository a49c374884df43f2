/*
 * Exposes the loading indicator as a stored composable lambda.
 */
package unnamed

import androidx.compose.runtime.Composable

object PassengerListComposables {
     val loadingIndicatorLambda: (@Composable () -> Unit) = { LoadingIndicatorLambda.drawLoadingIndicator() }
}
