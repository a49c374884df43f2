/*
 * Shows a row with a reward icon followed by a sentence built from a localized pattern, into which
 * the amount, the points and the avios label are passed, each with a W400 span style. A medium
 * spacer follows the row.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp

@Composable
fun AviosDiscountView(amount: String, points: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics(mergeDescendants = true) { },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Icon(
            painter = painterResource(id = R.drawable.avios_reward_icon),
            contentDescription = null,
            modifier = Modifier.size(27.dp),
            tint = Color.Unspecified,
        )
        SpacerSmall()
        val aviosText = stringResource(StringResources.avios)
        val text = formatAnnotated(
            pattern = stringResource(StringResources.saved_avios),
            amount.applySpanStyle(styles = SpanStyle(fontWeight = FontWeight.W400)),
            points.applySpanStyle(styles = SpanStyle(fontWeight = FontWeight.W400)),
            aviosText.applySpanStyle(styles = SpanStyle(fontWeight = FontWeight.W400))
        )
        Text(
            text = text, textAlign = TextAlign.Start, style = AppTextStyles.Default.textStyle()
        )
    }
    // This spacer sits outside the Row, so it adds space after the whole row, not between icon and
    // text.
    SpacerMedium()
}
