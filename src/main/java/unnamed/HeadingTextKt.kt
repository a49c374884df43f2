package unnamed

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/*
 * The app's texts as the payment and dialog screens write them: a header is announced as a heading
 * to accessibility services unless isHeading is false, isBold sets a bold weight, and isCentered
 * centres the text when no textAlign is given.
 */

@Composable
fun primaryHeader(
    text: String,
    modifier: Modifier = Modifier,
    isHeading: Boolean = true,
    textAlign: TextAlign? = null,
) = StyledText(text, AppTheme.typography.h4, modifier, isHeading, textAlign)

@Composable
fun tertiaryHeader(
    text: String,
    modifier: Modifier = Modifier,
    isHeading: Boolean = true,
    textAlign: TextAlign? = null,
) = StyledText(text, AppTheme.typography.h6, modifier, isHeading, textAlign)

@Composable
fun bodyText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    isBold: Boolean = false,
    isCentered: Boolean = false,
) = StyledText(text, AppTheme.typography.body1, modifier, false, textAlign ?: if (isCentered) TextAlign.Center else null, isBold)

@Composable
fun summaryText(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    isBold: Boolean = false,
) = StyledText(text, AppTheme.typography.subtitle1, modifier, false, textAlign, isBold)

@Composable
private fun StyledText(
    text: String,
    style: TextStyle,
    modifier: Modifier,
    isHeading: Boolean,
    textAlign: TextAlign?,
    isBold: Boolean = false,
) {
    Text(
        text = text,
        style = if (isBold) style.copy(fontWeight = FontWeight.Bold) else style,
        textAlign = textAlign,
        modifier = if (isHeading) modifier.semantics { heading() } else modifier,
    )
}
