/*
 * Turns the caller's address fields into text fields. Each edit and each focus gain is passed back
 * through callbacks keyed by AddressField, so the field values live with the caller. Errors are
 * looked up by that same key.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource

/**
 * The billing address form of the change address screen: one field per address line, each with
 * its error; the first takes the focus requester.
 */
@Composable
fun PaymentScreenAddBillingAddressEnterDetails(
    focusRequester: FocusRequester,
    billingAddress: BillingAddressEditableFields?,
    errors: Map<AddressField, Int>,
    onChange: (AddressField, String) -> Unit,
    onFocus: (AddressField) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // Only AddressField2 entries become text fields, and other field kinds are skipped. A null
        // billingAddress leaves the column empty. The index counts only the kept fields, so index
        // 0 is the first AddressField2 even when other kinds come before it.
        billingAddress?.fields?.filterIsInstance<AddressField2>()?.forEachIndexed { index, field ->
            val modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { if (it.isFocused) onFocus(field.addressField) }
            // The field shows field.value, so typed text appears only after the caller updates
            // billingAddress from onChange.
            TextField(
                value = field.value,
                onValueChange = { onChange(field.addressField, it) },
                label = { Text(field.label) },
                modifier = if (index == 0) modifier.focusRequester(focusRequester) else modifier,
            )
            // The error map holds string resource ids. A field with no entry shows no error text.
            errors[field.addressField]?.let { Text(text = stringResource(it), color = LocalThemeColors.current.text.error) }
            // The spacer follows every field, whether or not it has an error.
            SpacerSmall()
        }
    }
}
