/*
 * Wraps the Material top app bar. Its colours come from the theme's top-bar entry, the title is
 * shown as centred h6 text, and the bar has no actions.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar as MaterialTopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun TopAppBar(
    modifier: Modifier = Modifier,
    title: String? = null,
    navigationIcon: @Composable (() -> Unit)? = null,
) {
    // Both colours are read from LocalThemeColors, so the bar follows whichever theme provider
    // encloses it.
    val backgroundColor = LocalThemeColors.current.topAppBar.backgroundColor
    val contentColor = LocalThemeColors.current.topAppBar.contentColor

    MaterialTopAppBar(
        title = {
            title?.let {
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = largeSpacing,
                            bottom = 0.dp,
                        ),
                    style = AppTheme.typography.h6.copy(color = LocalThemeColors.current.topAppBar.contentColor),
                    textAlign = TextAlign.Center,
                )
            }
        },
        modifier = modifier,
        navigationIcon = navigationIcon,
        actions = {},
        backgroundColor = backgroundColor,
        contentColor = contentColor,
    )
}
