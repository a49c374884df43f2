/*
 * Shows a full-width notice banner: a themed background, a coloured accent bar drawn behind the
 * content on the left edge, then a tinted icon and an optional title, message and button stacked
 * top to bottom. InformativeMessage and WarningMessage pass their own accent colour and icon to
 * MessageBanner and forward everything else unchanged.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun MessageBanner(
    color: Color,
    painter: Painter,
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    onButtonClick: () -> Unit = {}
) {
    // Despite its name, this holds the localised alert string, which becomes the spoken
    // description of the whole banner.
    val context = stringResource(StringIds.alert_notification)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ThemeColors.LocalThemeColors.current.colorValues().background)
            .semantics(mergeDescendants = true) {
                contentDescription = context
            }
            // Accent bar along the left edge
            .drawBehind {
                // The stroke runs from top to full height at x = 0 and is centred on that line, so
                // half of its 8dp width falls left of the column's bounds.
                drawLine(
                    color = color,
                    start = Offset(0f, 0f),
                    end = Offset(0f, size.height),
                    strokeWidth = 8.dp.toPx()
                )
            }
    ) {
        // The icon has no description of its own because the merged banner description already
        // covers it; the 32dp start inset is shared by every child so they line up.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.padding(start = 32.dp, top = 24.dp).size(32.dp),
            tint = color
        )

        // A null title emits nothing, so the message then sits directly under the icon with no top
        // padding.
        title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(start = 32.dp, top = 10.dp, end = 24.dp, bottom = 16.dp),
                style = textStyles.title,
            )
        }

        message?.let {
            Text(
                text = message,
                modifier = Modifier.padding(start = 32.dp, end = 24.dp, bottom = 16.dp),
                style = textStyles.body,
            )
        }

        // The button appears only when buttonText is non-null; otherwise onButtonClick is never
        // used.
        buttonText?.let {
            ButtonSecondary(
                text = it,
                onClick = onButtonClick,
                modifier = Modifier.padding(start = 32.dp, end = 24.dp, bottom = 24.dp)
            )
        }
    }
}

@Composable
fun InformativeMessage(
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    onButtonClick: () -> Unit = {}
) {
    // Informative banners use the theme's info colour with the info icon.
    MessageBanner(
        color = ThemeColors.LocalThemeColors.current.colorValues().info,
        painter = painterResource(id = DrawableIds.icon_info_24),
        title = title,
        message = message,
        buttonText = buttonText,
        onButtonClick = onButtonClick
    )
}

@Composable
fun WarningMessage(
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    onButtonClick: () -> Unit = {}
) {
    // Warning banners use the theme's alert colour with the alert icon.
    MessageBanner(
        color = ThemeColors.LocalThemeColors.current.colorValues().alert,
        painter = painterResource(id = DrawableIds.icon_alert),
        title = title,
        message = message,
        buttonText = buttonText,
        onButtonClick = onButtonClick
    )
}
