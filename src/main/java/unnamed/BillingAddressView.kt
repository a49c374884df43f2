/*
 * Renders the billing-address form. Fields without entries become text inputs that pass edits to
 * each field's onValueChanged, and fields with entries become dropdowns. A disabled country field
 * follows that hands clicks to onCountryClick. The form ends with a warning or extra spacing,
 * depending on showWarning. The warning shows an error dialog and, when touch exploration is on,
 * also a long toast.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

@Composable
fun BillingAddressView(
    requester: FocusRequester = FocusRequester(),
    billingCountry: String,
    billingAddressEditableFields: BillingAddressEditableFields,
    onCountryClick: () -> Unit = {},
    showWarning: Boolean = false,
) {
    SpacerSmall()
    billingAddressEditableFields.fields.forEachIndexed { index, fieldItem ->
        if (fieldItem.entries == null) {
            // The requester is attached only at index 0, so callers can focus the top of the form.
            // If the first field is a dropdown, no field gets the requester.
            val inputModifier = if (index == 0) {
                Modifier
                    .fillMaxWidth()
                    .focusRequester(requester)
                    .focusable()
            } else {
                Modifier.fillMaxWidth()
            }
            InputTextField(
                value = fieldItem.value,
                label = fieldItem.label,
                modifier = inputModifier,
                onValueChange = { newValue -> fieldItem.onValueChanged(newValue) },
            )
            SpacerSmall()
        } else {
            ExposedDropdownMenu(
                listItems = fieldItem.entries!!,
                selectedItem = fieldItem.value,
                label = fieldItem.label,
            )
            SpacerSmall()
        }
    }
    // Shown disabled so it cannot be typed in; the clickable modifier carries the country callback
    // instead.
    InputTextField(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                onClick = onCountryClick,
            ),
        value = billingCountry,
        label = stringResource(StringResources.fs_country),
        enabled = false,
    )

    if (showWarning) {
        SpacerSmall()
        DisplayWarningMessage()
    } else {
        SpacerMedium()
    }
}

@Composable
fun DisplayWarningMessage(context: Context = LocalContext.current) {
    // The toast appears only when touch exploration is on; the dialog below is shown in every
    // case.
    if (AccessibilityFocus.isTouchExplorationEnabled()) {
        Toast.makeText(
            context,
            stringResource(StringResources.nfs_error_logged_in_billing_country_accessibility),
            Toast.LENGTH_LONG
        ).show()
    }

    ErrorDialog(
        stringResource(StringResources.nfs_error_billing_country_header),
        stringResource(StringResources.nfs_error_logged_in_billing_country_body)
    )
    SpacerMedium()
}
