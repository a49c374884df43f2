/*
 * Draws a 56dp tappable field that shows a label, an optional value and an optional trailing icon,
 * and calls onClick when pressed. isError and errorMessage act separately: isError sets the
 * background and value colors, while errorMessage is passed to ErrorWrapper and replaces the label
 * in the spoken description. The label Texts have their semantics cleared, so the merged node
 * announces that description once, along with the value text.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun ButtonTextField(
    value: String,
    label: String,
    modifier: Modifier,
    onClick: () -> Unit,
    isError: Boolean = false,
    errorMessage: String? = null,
    @DrawableRes icon: Int? = null,
) {
    // A non-null errorMessage is formatted into StringIds.error_message and used instead of the
    // label. With isError true but errorMessage null, the label is still used.
    val contentDescription =
        errorMessage?.let {
            stringResource(
                StringIds.error_message,
                errorMessage,
            )
        } ?: label
    // In the non-error case the background receives Color.Unspecified rather than a theme color.
    val containerColor = if (isError) LocalThemeColors.current.getColor17().color else Color.Unspecified

    ErrorWrapper(
        modifier = modifier,
        errorMessage = errorMessage,
    ) {
        // The whole 56dp column is one click target with Role.Button. mergeDescendants folds the
        // child texts into this single node.
        Column(
            modifier =
            Modifier
                .height(56.dp)
                .clickable(role = Role.Button, onClick = onClick)
                .semantics(mergeDescendants = true) { this.contentDescription = contentDescription }
                .background(color = containerColor),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // The 55dp row sits centered inside the 56dp column.
            Row(
                modifier = Modifier.height(55.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // An empty value shows the label alone, padded 12dp above and below. Otherwise the
                // label is stacked above the value.
                if (value.isEmpty()) {
                    Text(
                        text = label,
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 12.dp)
                            .clearAndSetSemantics {},
                        style = AppTheme.typography.valueStyle()
                            .copy(color = LocalThemeColors.current.getColor22().color),
                    )
                } else {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Cleared so the label isn't read again after the contentDescription
                        // already set on the parent.
                        Text(
                            text = label,
                            modifier = Modifier.clearAndSetSemantics {},
                            style = AppTheme.typography.labelStyle()
                                .copy(color = LocalThemeColors.current.getColor22().color),
                        )

                        // Semantics are kept here, so the merged node still exposes the value
                        // text.
                        Text(
                            text = value,
                            style = AppTheme.typography.valueStyle(),
                            color = if (isError) LocalThemeColors.current.getColor22().color else Color.Unspecified,
                        )
                    }
                }

                // The weighted spacer takes the leftover width, which pushes the icon to the row's
                // end.
                Spacer(Modifier.weight(1f))
                // A null icon draws nothing and adds no end padding.
                icon?.let {
                    // contentDescription is null, so the icon is not announced. Unspecified tint
                    // keeps the drawable's own colors.
                    Icon(
                        modifier = Modifier
                            .padding(end = 13.dp)
                            .size(30.dp),
                        painter = painterResource(id = icon),
                        contentDescription = null,
                        tint = Color.Unspecified,
                    )
                }
            }
        }
    }
}
