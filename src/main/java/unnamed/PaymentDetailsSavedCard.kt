/*
 * Renders the saved-card payment screen from a PaymentDetailsState: a fixed flight summary bar on
 * top, then a scrolling column of discount, dropdowns, card or warning content, extra info and the
 * pay button. The state's showCardWarningMessage flag picks between two layouts. One
 * FocusRequester is created here, attached to the billing-country dropdown and then handed to
 * AccessibilityFocus. Tapping the pay button passes the Activity found from the context to the
 * state's onAgreePay.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource

@Composable
fun PaymentDetailsSavedCard(
    state: PaymentDetailsState,
    context: Context = LocalContext.current,
    scrollState: ScrollState = rememberScrollState(),
) {
    // Kept across recompositions so the requester attached to the billing-country dropdown is the
    // same object passed to AccessibilityFocus at the end of the column.
    val focusRequester = remember { FocusRequester() }

    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Placed outside the scrolling column, so the summary bar stays put while the content
        // below it scrolls.
        FlightSummaryBar(state.flightSummaryBar)

        Column(
            modifier = Modifier
                .fillMaxHeight()
                .applyDefaultPadding()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // With showCardWarningMessage true the column shows this dialog, then the surcharge
            // warning below the dropdowns, and leaves out card details and billing address; with
            // it false the reverse holds.
            if (state.showCardWarningMessage) {
                DisplayWarningMessage()
            }

            SpacerSmall()
            DiscountView(state.discountState)
            DisplayDropDownMenus(focusRequester, state.billingCountryState, state.paymentMethodState)

            if (state.showCardWarningMessage) {
                SpacerSmall()
                SurchargeWarningComponent()
                SpacerSmall()
            }
            if (!state.showCardWarningMessage) {
                CardDetailsView(state.cardDetailsState)
                // The selected billing country, not billingAddressState, fills the third argument,
                // which BillingAddressView receives as billingCountry; the state's
                // billingAddressState goes in as the editable fields.
                DisplayBillingAddress(
                    state.paymentMethodState.selectedItem,
                    state.billingAddressSummaryView,
                    state.billingCountryState.selectedItem,
                    state.billingAddressState
                )
            }

            AdditionalInfoView(state.additionalInfoState)

            Spacer(Modifier.weight(1f, fill = true))
            // The Activity is looked up only when the button is tapped, from the given context or
            // the composition's LocalContext.
            ButtonPrimary(
                text = stringResource(id = R.string.fs_agree_pay),
                modifier = Modifier.fillMaxWidth(),
                onClick = { state.onAgreePay(context.findActivityOrThrow(Activity::class.java)) })
            SpacerSmall()
            AccessibilityFocus.requestFocusWithDelay(focusRequester)
        }
    }
}

/**
 * Only the billing-country dropdown carries the focus modifier; the payment-method dropdown also
 * shows the state's error text.
 */
@Composable
private fun DisplayDropDownMenus(
    focusRequester: FocusRequester,
    billingCountryState: BillingCountryState,
    paymentMethodState: PaymentMethodState
) {
    // Lets the dropdown view receive focus through the requester
    val focusModifier = Modifier
        .focusRequester(focusRequester)
        .focusable()

    ExposedDropdownMenu(
        listItems = billingCountryState.entries,
        selectedItem = billingCountryState.selectedItem,
        label = stringResource(id = R.string.fs_billing_country),
        modifier = focusModifier
    )

    SpacerSmall()
    ExposedDropdownMenu(
        listItems = paymentMethodState.entries,
        selectedItem = paymentMethodState.selectedItem,
        label = stringResource(id = R.string.nfs_payment_method),
        errorMessage = paymentMethodState.errorMessageText
    )

}

@Composable
private fun DisplayWarningMessage() {
    SpacerSmall()
    ErrorDialog(
        title = stringResource(id = R.string.nfs_default_card_unavailable),
        description = stringResource(id = R.string.default_card_unavailable_body)
    )

    // When touch exploration is on, the dialog's title is also shown as a short toast.
    if (AccessibilityFocus.isTouchExplorationEnabled()) {
        Toast.makeText(
            LocalContext.current,
            stringResource(R.string.nfs_default_card_unavailable),
            Toast.LENGTH_SHORT
        ).show()
    }
}

@Composable
private fun DisplayBillingAddress(
    paymentMethod: String,
    billingAddressSummaryView: BillingAddressSummaryView?,
    billingAddressState: String,
    billingAddressEditableFields: BillingAddressEditableFields
) {
    // The empty semantics block clears this heading's semantics, so accessibility services skip
    // it.
    Text(
        text = stringResource(id = R.string.fs_billing_address),
        modifier = Modifier
            .clearAndSetSemantics { },
        style = AppTheme.typography.body1
            .copy(color = LocalThemeColors.current.text.primary),
        textAlign = TextAlign.Start
    )

    // Example: a selected method equal to the localized add-new-card text, or a null summary,
    // shows the editable address form; any other method with a summary shows the address button.
    if (paymentMethod != stringResource(id = R.string.nfs_add_new_card) && billingAddressSummaryView != null) {
        SpacerSmall()
        BillingAddressButton(
            fullAddress = billingAddressSummaryView.address,
            postCode = billingAddressSummaryView.postcode,
            onClick = billingAddressSummaryView.onClicked
        )
        SpacerMedium()
    } else {
        BillingAddressView(
            billingCountry = billingAddressState,
            billingAddressEditableFields = billingAddressEditableFields
        )
    }
}
