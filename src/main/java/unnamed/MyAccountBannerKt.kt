/*
 * Builds an account notice banner in Compose: a full-width column with a themed background and a
 * thick top stripe, holding a header, a body message and a bottom row with an optional text link
 * and an optional dismiss control. MyAccountBannerView reads its colors from LocalThemeColors and
 * passes the contrast color to BannerTitle as the icon tint, so the header icon and the stripe
 * share one color. Clicks go back to the caller through the button's onClick and the
 * onDismissClicked lambda.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Header row. Its icon has a null contentDescription, so screen readers announce only the title
 * text. The style keeps h6 but overrides it to a 20sp font on a 28sp line height.
 */
@Composable
internal fun BannerTitle(title: String, iconTint: Color) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 24.dp)
                .padding(top = 25.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = DrawableIds.my_account_info_icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = iconTint,
        )
        Text(
            text = title,
            modifier = Modifier.padding(start = 10.dp),
            style =
                AppTheme.typography.h6
                    .copy(fontSize = 20.sp, lineHeight = 28.sp),
        )
    }
}

@Composable
internal fun DismissButton(text: String, onClick: () -> Unit) {
    // IntrinsicSize.Max sizes the column to its widest child's maximum intrinsic width, so the
    // Divider underline spans the icon-and-text row instead of stretching wider. Because padding
    // follows clickable, the 16dp bottom gap lies inside the touch target.
    Column(
        modifier =
            Modifier
                .width(IntrinsicSize.Max)
                .clickable(
                    enabled = true,
                    onClickLabel = stringResource(id = AccessibilityStringIds.accessibility_open),
                    onClick = onClick,
                )
                .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = DrawableIds.white_cross_icon),
                contentDescription = null,
                tint = LocalThemeColors.current.text.primary,
            )
            // Weight 1f lets the label take whatever width the intrinsically sized column leaves
            // after the icon.
            Text(
                text = text,
                modifier = Modifier.weight(1f).padding(start = 12.dp),
                color = LocalThemeColors.current.text.primary,
                style = AppTheme.typography.body1,
            )
        }
        // The underline uses the same primary text color as the icon and label, 4dp below them.
        Divider(
            modifier = Modifier.padding(top = 4.dp),
            color = LocalThemeColors.current.text.primary,
            thickness = 1.dp,
        )
    }
}

@Composable
fun MyAccountBannerView(
    title: String,
    message: String,
    button: BannerButton?,
    showDismissButton: Boolean,
    onDismissClicked: () -> Unit,
) {
    val primaryColor = LocalThemeColors.current.baMessage
    // Captured by the drawBehind lambda below and passed as the header icon tint, so both use this
    // color.
    val contrastColor = primaryColor.informationMessage

    // The modifier order means the background is painted before the top stripe that drawBehind
    // adds, and mergeDescendants groups the banner's contents as one element for assistive
    // services.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(LocalThemeColors.current.baMessage.background)
                .semantics(mergeDescendants = true) { }
                .drawBehind {
                    // Draws a line spanning the full width of the canvas along the top edge of the banner.
                    drawLine(
                        color = contrastColor,
                        start = Offset(0f, 0f),
                        end = Offset(size.width, 0f),
                        strokeWidth = 8.dp.toPx(),
                    )
                },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BannerTitle(title = title, iconTint = contrastColor)

        BodyText(modifier = Modifier.padding(horizontal = 24.dp, vertical = 20.dp), text = message)

        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 20.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Bottom,
        ) {
            // The weighted Box always takes the leftover width, so the dismiss control stays at
            // the row's end even when button is null and the Box is empty.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // No link is shown when button is null; otherwise its title and click handler are
                // used.
                button?.let { b -> TextLink(text = b.buttonTitle, onClick = { b.onClick() }) }
            }

            // The spacer is composed even when the dismiss control is hidden.
            SpacerSmall()

            // When this is false, the row holds only the weighted Box and the spacer.
            if (showDismissButton) {
                DismissButton(stringResource(id = StringResourceIds.dismiss_button), onClick = { onDismissClicked() })
            }
        }
    }
}
