/*
 * Builds full-width, fixed-height themed text buttons in Compose. ButtonPrimary and
 * ButtonSecondary read the theme's button colors into a ButtonStyleColors pair: their own enabled
 * set plus the shared set from getDisabledColors. They pass it to BaseButton, which picks a set by
 * the enabled flag and a shade by the pressed state of the interaction source. Only the secondary
 * variant turns on the 1dp border.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Fixed height given to every button through BaseButton, whatever the caller's modifier sets
 * first.
 */
val ButtonHeight = 56.dp

@Composable
fun BaseButton(
    text: String,
    style: TextStyle,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonStyleColors,
    showBorder: Boolean = false,
    enabled: Boolean = true,
    source: MutableInteractionSource
) {
    val buttonColors = if (enabled) colors.enabledColors else colors.disabledColors
    // This reads the same source that is passed to clickable, so a press recomposes the button
    // with the highlight colors. Because indication is null, these color swaps are the only
    // visible press feedback.
    val isPressed by source.collectIsPressedAsState()
    val backgroundColor =
        if (isPressed) buttonColors.highlightBackground else buttonColors.background
    val contentColor = if (isPressed) buttonColors.highlightContent else buttonColors.content
    // When idle the border takes the content color. When pressed it takes the highlight
    // background, so it matches the pressed fill. It is drawn only when showBorder is true.
    val borderColor = if (isPressed) buttonColors.highlightBackground else buttonColors.content

    // Clipping comes before background so the fill follows the theme's small shape. The border is
    // added last, on that same shape.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(ButtonHeight)
            .clip(MaterialTheme.shapes.small)
            .background(backgroundColor)
            .clickable(
                interactionSource = source,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = { onClick() }
            )
            .withBorder(showBorder, 1.dp, MaterialTheme.shapes.small, borderColor),
        contentAlignment = Alignment.Center
    ) {
        // The caller's style color is replaced by contentColor. The text therefore tracks the
        // pressed and disabled states, and any color already set in the style has no effect.
        ProvideTextStyle(
            value = style.copy(color = contentColor)
        ) {
            Text(text = text)
        }
    }
}

/**
 * When showBorder is false the receiver comes back unchanged, so modifiers earlier in the chain
 * are kept.
 */
fun Modifier.withBorder(showBorder: Boolean, width: Dp, shape: Shape, color: Color) =
    if (showBorder) border(width, color, shape) else this

@Composable
fun getDisabledColors(): ButtonColors = LocalThemeColors.current.let {
    // Every argument is one of just two theme colors, disabledBackground or disabledContent.
    ButtonColors(
        it.button.disabledBackground,
        it.button.disabledContent,
        it.button.disabledBackground,
        it.button.disabledContent,
        it.button.disabledBackground
    )
}

@Composable
fun ButtonPrimary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val button = LocalThemeColors.current.button
    val colors = ButtonStyleColors(
        ButtonColors(
            button.primaryBackground,
            button.primaryContent,
            button.highlightBackground,
            button.highlightContent,
            button.primaryContent
        ),
        getDisabledColors()
    )

    // showBorder is left at its default of false, so the primary button has no border.
    BaseButton(
        text = text,
        style = AppTheme.typography.button.copy(color = LocalThemeColors.current.button.primaryContent),
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        enabled = enabled,
        source = source
    )
}

@Composable
fun ButtonSecondary(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val button = LocalThemeColors.current.button
    val colors = ButtonStyleColors(
        ButtonColors(
            button.secondaryBackground,
            button.secondaryContent,
            button.highlightBackground,
            button.highlightContent,
            button.secondaryContent
        ),
        getDisabledColors()
    )
    // showBorder is true here, so withBorder draws a 1dp outline in the secondary content color.
    BaseButton(
        text = text,
        style = AppTheme.typography.button.copy(color = LocalThemeColors.current.button.secondaryContent),
        onClick = onClick,
        modifier = modifier,
        colors = colors,
        enabled = enabled,
        showBorder = true,
        source = source
    )
}
