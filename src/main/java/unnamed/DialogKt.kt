/*
 * Draws a full-screen modal dialog: a dimmed backdrop that calls onDismissRequest when tapped,
 * around a scrollable card. The card holds an optional title, an optional body and up to two
 * buttons, and each one appears only when its text is non-null.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun showDialog(
    title: String? = null,
    onDismissRequest: () -> Unit,
    body: String? = null,
    primaryText: String? = null,
    primaryAction: () -> Unit,
    secondaryText: String? = null,
    secondaryAction: (() -> Unit)? = null
) {
    // Remembered so the backdrop keeps one interaction source; with a null indication, taps on it
    // show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val scrollState = rememberScrollState()
    // The clickable comes before padding, so the padded margin also dismisses, and the 0.9 alpha
    // leaves the content beneath faintly visible.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                onClick = { onDismissRequest() }
            )
            .fillMaxSize()
            .background(MaterialTheme.colors.background.copy(alpha = 0.9f))
            .padding(horizontal = mediumSpacing),
        contentAlignment = Alignment.Center
    ) {
        // The card scrolls vertically once its content is taller than the space available.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(4.dp)
                .verticalScroll(scrollState),
            color = MaterialTheme.colors.background
        ) {
            Column(
                modifier = Modifier.padding(mediumSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpacerMedium()
                // If title and body are both null, only the spacer and any buttons remain.
                title?.let { tertiaryHeader(text = it, isHeading = false, textAlign = TextAlign.Center) }
                body?.let { bodyText(text = it, textAlign = TextAlign.Center) }
                // primaryAction is required even when primaryText is null and the button is
                // hidden.
                primaryText?.let {
                    SpacerLarge()
                    ButtonPrimary(
                        text = it,
                        onClick = { primaryAction() },
                    )
                }
                // The button still shows when secondaryAction is null, and tapping it then does
                // nothing.
                secondaryText?.let {
                    SpacerMedium()
                    ButtonSecondary(
                        text = it,
                        onClick = { secondaryAction?.invoke() },
                    )
                }
            }
        }
    }
}
