/*
 * Provides text composables that differ only in which AppTheme typography entry they pass to one
 * private helper. The helper hands the text, color and alignment straight to Material Text. When
 * withPadding is true, it puts top padding equal to the style's font size, read as dp, in front of
 * the caller's modifier.
 */
package unnamed

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp

@Composable
fun BodyText(modifier: Modifier = Modifier, text: String, withPadding: Boolean = true, align: TextAlign? = null, color: Color = Color.Unspecified) {
    // withPadding defaults to true, so callers get the gap above the text unless they pass false.
    PaddedTextWithStyle(modifier, text, AppTheme.typography.body1, withPadding, align, color)
}

/**
 * A 16.sp style gives 16.dp of top padding. Because the padding comes first in the chain, any
 * background or border from the caller's modifier is drawn inside that gap.
 */
@Composable
private fun PaddedTextWithStyle(modifier: Modifier = Modifier, text: String, style: TextStyle, withPadding: Boolean, align: TextAlign?, color: Color) {
    // Optional top padding as tall as the font size, placed before the caller's modifier
    Text(text = text, color = color, textAlign = align, style = style, modifier = (if (withPadding) Modifier.padding(top = Dp(style.fontSize.value)) else Modifier).then(modifier))
}

@Composable
fun PrimaryHeader(modifier: Modifier = Modifier, text: String, withPadding: Boolean = true, align: TextAlign? = null, color: Color = Color.Unspecified) {
    PaddedTextWithStyle(modifier, text, AppTheme.typography.h1, withPadding, align, color)
}

@Composable
fun SmallPrint(modifier: Modifier = Modifier, text: String, withPadding: Boolean = true, align: TextAlign? = null, color: Color = Color.Unspecified) {
    PaddedTextWithStyle(modifier, text, AppTheme.typography.caption, withPadding, align, color)
}

@Composable
fun SummaryText(modifier: Modifier = Modifier, text: String, withPadding: Boolean = true, align: TextAlign? = null, color: Color = Color.Unspecified) {
    PaddedTextWithStyle(modifier, text, AppTheme.typography.subtitle1, withPadding, align, color)
}

@Composable
fun TertiaryHeader(modifier: Modifier = Modifier, text: String, withPadding: Boolean = true, align: TextAlign? = null, color: Color = Color.Unspecified) {
    PaddedTextWithStyle(modifier, text, AppTheme.typography.h3, withPadding, align, color)
}
