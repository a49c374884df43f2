/*
 * Renders one line of text inside a row, built from two string resources. The first string is
 * passed through formatAnnotated with the second, after applySpanStyle has given the second an
 * underline and an accent colour. The whole text uses the default typography style in the theme's
 * text colour.
 */
package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration

internal object CardDetailsComposableSingletons {
  public val `lambda-1`: @Composable RowScope.() -> Unit = @Composable fun RowScope.() {
    val s = stringResource(
        R.string.nfs_save_card_to_account_message,
    )
    val s2 = stringResource(
        R.string.nfs_save_card_to_account_message_two,
    )
    // The accent colour styles only the inserted second string; the rest of the text keeps the
    // text colour set below.
    val c2 = LocalThemeColors.current.getColor22().accent()
    Text(
        text = s.formatAnnotated(s2.applySpanStyle(
            SpanStyle(
                color = c2,
                textDecoration = TextDecoration.Underline,
            ),
        )),
        style = AppThemeTokens.typography.defaultStyle().copy(
            color = LocalThemeColors.current.getColor22().text(),
        ),
    )
  }
}
