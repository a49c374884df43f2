/*
 * Lays out the guest payment details screen in Compose. A flight summary bar sits above a padded,
 * scrolling column that holds the discount view, the billing country and payment method dropdowns,
 * card details, billing address, additional info and a pay button. Every value shown comes from
 * the passed PaymentDetailsState, and the pay button hands control back to it through onAgreePay.
 * A remembered FocusRequester is attached to the billing country dropdown and is passed to
 * AccessibilityFocus.requestFocusWithDelay at the end of the scrolling column.
 */
package unnamed

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun PaymentDetailsGuestUser(
    state: PaymentDetailsState,
    context: Context = LocalContext.current,
    scrollState: ScrollState = rememberScrollState()
) {
    // Remembered, so the same requester survives recomposition and stays bound to the billing
    // country dropdown.
    val focusRequester = remember { FocusRequester() }

    Column(
        modifier = Modifier.fillMaxWidth()
    ) {

        // Placed outside the scrolling column, so the summary bar stays in place while the form
        // scrolls.
        FlightSummaryBar(state.flightSummaryBar)

        Column(
            modifier = Modifier
                .applyDefaultPadding()
                .verticalScroll(scrollState)
        ) {

            SpacerSmall()

            DiscountView(state.discountState)

            ExposedDropdownMenu(
                listItems = state.billingCountryState.entries,
                selectedItem = state.billingCountryState.selectedItem,
                label = stringResource(R.string.fs_billing_country),
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .focusable(enabled = true)
            )
            SpacerSmall()
            ExposedDropdownMenu(
                listItems = state.paymentMethodState.entries,
                selectedItem = state.paymentMethodState.selectedItem,
                label = stringResource(R.string.nfs_payment_method)
            )
            CardDetailsView(state.cardDetailsState)
            Text(
                text = stringResource(R.string.fs_billing_address),
                color = LocalThemeColors.current.text.primary,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.body1
            )
            // Receives the same selected billing country that the first dropdown shows.
            BillingAddressView(
                billingCountry = state.billingCountryState.selectedItem,
                billingAddressEditableFields = state.billingAddressState
            )

            AdditionalInfoView(state.additionalInfoState)

            ButtonPrimary(
                text = stringResource(R.string.fs_agree_pay),
                onClick = {
                    state.onAgreePay(context.findActivityOrThrow(Activity::class.java))
                },
                modifier = Modifier.fillMaxWidth()
            )

            SpacerSmall()

            // Called directly from the composable body, so it runs each time this column's content
            // recomposes.
            AccessibilityFocus.requestFocusWithDelay(focusRequester)
        }
    }
}
