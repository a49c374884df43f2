/*
 * Two composables, each showing an info icon beside a surcharge message in a full-width,
 * vertically centred row. SurchargeAppliedComponent fills a formatted string with the card name
 * and the total surcharge, putting the total in bold. SurchargeWarningComponent shows a fixed,
 * centred caption and merges its row's semantics, so accessibility services read the icon and the
 * text as one element.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

@Composable
fun SurchargeAppliedComponent(cardDisplayName: String, totalSurcharge: String) {
    // The surcharge is given its bold span before substitution, so only that argument is
    // emphasised and the card name keeps the body style.
    val messageText = stringResource(id = StringIds.applied_surcharge_warning)
        .formatAnnotated(
            cardDisplayName, totalSurcharge.applySpanStyle(style = SpanStyle(fontWeight = FontWeight.Bold))
        )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Color.Unspecified leaves the icon's own colours untinted.
        Icon(
            painter = painterResource(id = DrawableRes.icon_info_24),
            contentDescription = stringResource(id = StringIds.alert_notification),
            tint = Color.Unspecified
        )
        // An empty spacer padded at its end leaves a smallSpacing gap between the icon and the
        // text.
        Spacer(
            modifier = Modifier.padding(
                end = smallSpacing
            )
        )
        Text(
            text = messageText,
            style = AppTheme.typography.body2.copy(
                color = LocalThemeColors.current.text.primary,
            ),
        )
    }
}

@Composable
fun SurchargeWarningComponent() {
    val contentDescription: String = stringResource(id = StringIds.alert_notification)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        Icon(
            painter = painterResource(id = DrawableRes.icon_info_24),
            contentDescription = contentDescription,
            tint = Color.Unspecified
        )
        // This one pads at the start, whereas the applied variant pads at the end, but on an empty
        // spacer both give the same gap width.
        Spacer(
            modifier = Modifier.padding(
                start = smallSpacing
            )
        )
        Text(
            text = stringResource(id = StringIds.surcharge_warning),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.caption
        )
    }
}
