package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A text whose tagged parts run their handlers (the tags of a ClickableAnnotatedString) when
 * tapped; a tap elsewhere does nothing.
 */
@Composable
fun ClickableText(text: ClickableAnnotatedString, modifier: Modifier = Modifier, style: TextStyle = TextStyle.Default) {
    androidx.compose.foundation.text.ClickableText(text.annotatedString, modifier = modifier, style = style) { offset ->
        text.annotatedString.getStringAnnotations(offset, offset).firstOrNull()?.let { text.tags[it.tag]?.invoke() }
    }
}
