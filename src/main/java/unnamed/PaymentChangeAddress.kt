/*
 * Draws the billing-address change screen: a flight summary bar, then a scrolling column with a
 * heading, the address entry fields, a confirm button and a disabled back handler. All data and
 * callbacks come from the PaymentViewState passed in; the screen keeps only its own focus
 * requester and scroll state.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material.Text

@Composable
fun PaymentChangeAddress(
    uiState: PaymentViewState,
) {
    // Remembered so the same requester survives recomposition; it is handed to the entry fields
    // and then to requestFocusWithDelay.
    val changeBillingDetailsFR = remember { FocusRequester() }
    // Resolved here because stringResource is composable and cannot be called inside the semantics
    // lambda below.
    val description = stringResource(id = StringIds.change_billing_address)

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        FlightSummaryBar(priceIndicator = uiState.flightSummary)
        SpacerMedium()

        val scrollStateEnterDetails = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .applyDefaultPadding()
                .verticalScroll(scrollStateEnterDetails),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {


            Text(
                text = stringResource(id = StringResources.fs_billing_address),
                modifier = Modifier.semantics {
                    // Gives the heading the spoken label resolved above.
                    this.contentDescription = description
                },
                color = LocalThemeColors.current.text.primary,
                style = AppTheme.typography.h5,
                textAlign = TextAlign.Start
            )

            // Field values, their errors, and the change and focus callbacks all come straight
            // from uiState, so edits go back through whoever owns that state.
            PaymentScreenAddBillingAddressEnterDetails(
                changeBillingDetailsFR,
                uiState.billingAddress,
                uiState.billingAddressErrors,
                uiState.onBillingAddressChange,
                uiState.onBillingAddressFocus
            )

            Spacer(modifier = Modifier.weight(1f))

            ButtonPrimary(
                text = stringResource(id = StringResources.fs_confirm_billing_address),
                onClick = { uiState.onConfirmBillingAddress.invoke() },
                modifier = Modifier.fillMaxWidth(),
            )

            SpacerMedium()

            // Called directly in the composable body, so it runs again on every recomposition of
            // this column.
            AccessibilityFocus.requestFocusWithDelay(changeBillingDetailsFR)

            // Registered but disabled, so system back keeps its default behaviour
            BackHandler(enabled = false) {
                uiState.onBack.invoke()
            }
        }
    }
}
