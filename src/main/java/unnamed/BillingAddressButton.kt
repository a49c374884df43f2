/*
 * Draws a fixed-height billing-address row between two dividers. On the left, the full address,
 * cut to one line with an ellipsis, sits above the post code; on the right, a text button calls
 * onClick. The whole column forms one accessibility node labelled with the billing-address string.
 * The button text replaces its own semantics with the change-address description.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun BillingAddressButton(
    fullAddress: String,
    postCode: String,
    onClick: () -> Unit
) {
    // Both dividers share this thickness and the theme's unfocused underline color.
    val strokeThickness = 1.dp
    val strokeColor = LocalThemeColors.current.underline.unfocused
    val typography = AppTheme.typography
    val billingAddress = stringResource(Res.string.billing_address)
    val changeAddress = stringResource(Res.string.change_billing_address)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .semantics(mergeDescendants = true) {
                // Merging descendants turns the column into one accessibility node, labelled with
                // the billing-address string.
                contentDescription = billingAddress
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(
            modifier = Modifier.padding(bottom = 12.dp),
            thickness = strokeThickness,
            color = strokeColor
        )
        Row(horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            // Weight 1 gives this column all the width the button leaves, so a long address is
            // ellipsized instead of pushing the button out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    fullAddress,
                    style = typography.body1.copy(color = LocalThemeColors.current.text.primary),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )

                Text(
                    postCode,
                    style = typography.caption.copy(color = LocalThemeColors.current.text.primary)
                )
            }
            TextButton(
                onClick = onClick
            ) {
                // clearAndSetSemantics hides the uppercased visible label from accessibility, so
                // screen readers announce the change-address string instead.
                Text(
                    stringResource(Res.string.change).uppercase(),
                    modifier = Modifier.clearAndSetSemantics { contentDescription = changeAddress },
                    overflow = TextOverflow.Visible,
                    maxLines = 1,
                    style = typography.button.copy(color = LocalThemeColors.current.text.secondary)
                )
            }
        }
        // Mirrors the top divider, with padding above it instead of below.
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            thickness = strokeThickness,
            color = strokeColor
        )
    }
}
