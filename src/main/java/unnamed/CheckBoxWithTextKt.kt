/*
 * Draws labelled checkboxes that can show an error message. CheckBoxErrorWrapper lays out a
 * caller-supplied box beside a plain or clickable label. When errorMessage is non-null, it adds a
 * dot in the theme's error colour, a caption below and an accessibility description built from the
 * message. CheckBoxWithText and CheckBoxWithClickableText draw the same 28dp square inside that
 * wrapper and make the whole wrapper one toggleable, merged accessibility node. No state is held
 * here: callers pass checked and receive the requested new value through onCheckedChange.
 */
package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Lays out only and handles no clicks; callers attach toggling and semantics through modifier.
 */
@Suppress("LongMethod")
@Composable
fun CheckBoxErrorWrapper(
    modifier: Modifier = Modifier,
    text: String = "",
    annotatedText: ClickableAnnotatedString? = null,
    errorMessage: String? = null,
    content: @Composable BoxScope.() -> Unit
) {
    val errorColor = LocalThemeColors.current.text.error
    // Resolved on every composition, with an empty argument when errorMessage is null; the result
    // is used only by the semantics block below when a message exists.
    val errorDescription = stringResource(StringIds.error_message, errorMessage ?: "")

    Column(
        modifier = modifier.semantics {
            // With no error the Column adds no description, so screen readers get only what the
            // caller's merged modifier collects.
            if (errorMessage != null) {
                contentDescription = errorDescription
            }
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Box(
                contentAlignment = Alignment.CenterStart
            ) {
                // The 8dp dot is offset 16dp left, so it sits outside the Box's left edge with an
                // 8dp gap; offset does not change measured size, so the Box stays as wide as
                // content.
                if (errorMessage != null) {
                    // Error indicator dot to the left of the checkbox
                    Canvas(
                        modifier = Modifier
                            .size(8.dp)
                            .offset(x = (-16).dp, y = 0.dp)
                    ) {
                        drawCircle(color = errorColor)
                    }
                }
                content()
            }

            // annotatedText wins when both are given, and text is then ignored. ClickableText
            // keeps the Row's top alignment, while plain Text is centred vertically against the
            // box.
            if (annotatedText != null) {
                ClickableText(
                    annotatedText,
                    modifier = Modifier.padding(start = 16.dp),
                    style = AppTheme.typography.body1.copy(
                        color = LocalThemeColors.current.text.primary
                    ),
                )
            } else {
                Text(
                    text = text,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .align(Alignment.CenterVertically),
                    style = AppTheme.typography.body1.copy(
                        color = LocalThemeColors.current.text.primary
                    )
                )
            }
        }

        if (errorMessage != null) {
            // Hidden from accessibility because the same message already reaches screen readers
            // through the Column's contentDescription; otherwise it would be read twice.
            Text(
                modifier = Modifier
                    .align(Alignment.Start)
                    .clearAndSetSemantics { invisibleToUser() },
                text = errorMessage,
                textAlign = TextAlign.Start,
                style = AppTheme.typography.caption.copy(color = errorColor)
            )
        }
    }
}

/**
 * Same checkbox as CheckBoxWithText, but the label is a ClickableAnnotatedString shown through
 * ClickableText.
 */
@Composable
fun CheckBoxWithClickableText(
    text: ClickableAnnotatedString,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String? = null
) {
    // Putting the merge and toggleable on the wrapper makes the whole column one click target with
    // the Checkbox role, including label and caption.
    CheckBoxErrorWrapper(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .toggleable(
                value = checked,
                onValueChange = { onCheckedChange(!checked) },
                role = Role.Checkbox
            ),
        annotatedText = text,
        errorMessage = errorMessage
    ) {
        // When checked, the fill and the outline both use checkBox.border, giving a solid square.
        // When unchecked, the fill uses checkBox.checkedBackground and the outline uses
        // checkBox.uncheckedBackground.
        Box(
            modifier = Modifier
                .size(28.dp)
                .then(
                    Modifier
                        .background(
                            color = if (checked) {
                                LocalThemeColors.current.checkBox.border
                            } else {
                                LocalThemeColors.current.checkBox.checkedBackground
                            },
                            shape = RoundedCornerShape(2.dp),
                        )
                        .border(
                            border = BorderStroke(
                                width = 1.dp,
                                color = if (checked)
                                    LocalThemeColors.current.checkBox.border
                                else
                                    LocalThemeColors.current.checkBox.uncheckedBackground
                            ),
                            shape = RoundedCornerShape(2.dp),
                        )
                ),
            contentAlignment = Alignment.Center
        ) {
            // Without a contentDescription, the checkmark adds nothing to the merged node, so
            // state comes only from the Checkbox role.
            if (checked) {
                Icon(
                    painter = painterResource(Res.drawable.checkmark),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = LocalThemeColors.current.checkBox.checkMark
                )
            }
        }
    }
}

/**
 * Same checkbox as CheckBoxWithClickableText, but with a plain string label that the wrapper
 * centres vertically beside the 28dp box.
 */
@Composable
fun CheckBoxWithText(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    errorMessage: String? = null
) {
    // Merging and toggling sit on the wrapper for the same reason as in CheckBoxWithClickableText,
    // so tapping the label also flips the state.
    CheckBoxErrorWrapper(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            .toggleable(
                value = checked,
                onValueChange = { onCheckedChange(!checked) },
                role = Role.Checkbox
            ),
        text = text,
        errorMessage = errorMessage
    ) {
        Box(
            modifier = Modifier
                .size(28.dp)
                .then(
                    Modifier
                        .background(
                            color = if (checked) {
                                LocalThemeColors.current.checkBox.border
                            } else {
                                LocalThemeColors.current.checkBox.checkedBackground
                            },
                            shape = RoundedCornerShape(2.dp),
                        )
                        .border(
                            border = BorderStroke(
                                width = 1.dp,
                                color = if (checked)
                                    LocalThemeColors.current.checkBox.border
                                else
                                    LocalThemeColors.current.checkBox.uncheckedBackground
                            ),
                            shape = RoundedCornerShape(2.dp),
                        )
                ),
            contentAlignment = Alignment.Center
        ) {
            // The unchecked box draws no icon; only the fill and outline colours mark it.
            if (checked) {
                Icon(
                    painter = painterResource(Res.drawable.checkmark),
                    contentDescription = null,
                    modifier = Modifier.size(10.dp),
                    tint = LocalThemeColors.current.checkBox.checkMark
                )
            }
        }
    }
}
