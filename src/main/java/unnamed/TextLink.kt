/*
 * Draws a clickable text link: the text with a trailing chevron icon, underlined by a divider.
 * When enabled is false, clicks are turned off. The text, icon and divider then all take the
 * theme's link colour at the disabled content alpha; otherwise they use that colour unchanged.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun TextLink(
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // IntrinsicSize.Max sizes the column to its widest child, so the divider spans the
    // text-and-chevron row rather than the whole parent. Because padding comes after clickable in
    // the chain, the 16 dp bottom gap is inside the touch area. The accessibility_open string is
    // given as the click action label.
    Column(
        modifier = Modifier
            .width(IntrinsicSize.Max)
            .clickable(
                enabled = enabled,
                onClickLabel = stringResource(id = StringIds.accessibility_open),
                onClick = onClick
            )
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Weight 1 lets the text take all remaining row width, which keeps the chevron pinned
            // at the end.
            Text(
                modifier = Modifier.weight(
                    weight = 1.0f
                ),
                text = text,
                style = AppTheme.typography.body1,
                color = if (enabled) {
                    LocalThemeColors.current.textLink.primary
                } else {
                    LocalThemeColors.current.textLink.primary
                        .copy(alpha = ContentAlpha.disabled)
                }
            )

            // contentDescription is null, so screen readers skip the chevron and rely on the text
            // and click label.
            Icon(
                modifier = Modifier
                    .padding(
                        start = 12.dp
                    ),
                painter = painterResource(id = DrawableIds.chevron_right),
                contentDescription = null,
                tint = if (enabled) {
                    LocalThemeColors.current.textLink.primary
                } else {
                    LocalThemeColors.current.textLink.primary
                        .copy(alpha = ContentAlpha.disabled)
                }
            )
        }

        Divider(
            modifier = Modifier.padding(
                top = 4.dp
            ),
            thickness = 1.dp,
            color = if (enabled) {
                LocalThemeColors.current.textLink.primary
            } else {
                LocalThemeColors.current.textLink.primary
                    .copy(alpha = ContentAlpha.disabled)
            }
        )
    }
}
