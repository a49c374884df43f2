/*
 * Pairs a Compose AnnotatedString with click handlers looked up by tag string.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString

data class ClickableAnnotatedString(
    val annotatedString: AnnotatedString,
    val tags: Map<String, () -> Unit>,
)
