/*
 * Wraps form content in a column that can flag an error: when text is non-null, an 8dp dot in the
 * error colour is drawn 16dp left of the content, and the message appears under a divider. The dot
 * and the content share one Box, so the content is laid out over the same start point. The divider
 * always shows, and its colour and thickness follow highlighted. The whole column merges its
 * children's semantics into one accessibility node.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.BoxScope

@Composable
fun ErrorWrapper(
    modifier: Modifier = Modifier,
    text: String? = null,
    highlighted: Boolean = false,
    content: @Composable BoxScope.() -> Unit
) {
    // All three colours come from the LocalThemeColors composition local; the dot and the error
    // text share textColor so they always match.
    val defaultDividerColor = LocalThemeColors.current.dividerColors.primary
    val highlightedDividerColor = LocalThemeColors.current.dividerColors.secondary
    val textColor = LocalThemeColors.current.errorColors.primary

    Column(
        modifier = modifier.semantics(
            mergeDescendants = true,
            properties = {}
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.CenterStart
        ) {
            // The Row is composed before content(), so the content is drawn on top of it; the
            // negative offset pushes the dot outside the Box's start edge.
            if (text != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Error indicator dot, shifted to the left of the content
                    Canvas(
                        modifier = Modifier
                            .size(8.dp, 8.dp)
                            .offset(x = (-16).dp),
                        onDraw = {
                            drawCircle(
                                color = textColor
                            )
                        }
                    )
                }
            }

            content()
        }

        // With highlighted true the divider uses the secondary colour at 2dp; with false it uses
        // the primary colour at 1dp.
        Divider(
            color = if (highlighted) highlightedDividerColor else defaultDividerColor,
            thickness = if (highlighted) 2.dp else 1.dp,
            startIndent = 0.dp
        )

        if (text != null) {
            // clearAndSetSemantics with an empty block removes this Text's own semantics, so the
            // message adds nothing to the merged accessibility node.
            Text(
                text = text,
                modifier = Modifier
                    .clearAndSetSemantics{},
                style = AppThemeTokens.typography.body.copy(
                    color = textColor
                ),
                textAlign = TextAlign.Start
            )
        }
    }
}
