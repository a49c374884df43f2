/*
 * Renders the payment error state: a flight summary bar at the top, then a padded column with the
 * error title, the body and a full-width primary button. All three texts come from string resource
 * ids in uiState.errorText. The button calls primaryAction and the system back gesture calls
 * backAction, so the state decides where both exits lead.
 */
package unnamed

import com.ba.mobile.selling.paymentdetails.presentation.state.PaymentsUIState

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

@Composable
fun PaymentConfirmationErrorView(
    uiState: PaymentsUIState.ErrorState
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Sits outside the padded column, so the padding does not apply to it.
        FlightSummaryBar(uiState.flightSummary)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .applyDefaultPadding()
        ) {
            Column(
                modifier = Modifier
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                tertiaryHeader(
                    text = stringResource(id = uiState.errorText.errorTitle)
                )
                SpacerMedium()
                bodyText(
                    text = stringResource(id = uiState.errorText.errorBody),
                    isCentered = false,
                )
                SpacerMedium()
                ButtonPrimary(
                    text = stringResource(id = uiState.errorText.errorButtonText),
                    onClick = { uiState.primaryAction() },
                    modifier = Modifier.fillMaxWidth(),
                )
                // While this view is in composition, back presses go to backAction instead of the
                // default back navigation.
                BackHandler {
                    uiState.backAction()
                }
            }
        }
    }
}
