/*
 * Shows a labeled single text field inside ErrorWrapper, with an optional decorative icon at the
 * end of the row. The DateInputMode picks three things: the keyboard, which edits reach the
 * caller, and how the text is displayed. Focus is read from the interaction source and passed both
 * to ErrorWrapper and to the decoration box, where it changes the label style. The caller owns the
 * value, so an edit that is filtered out leaves the field showing its previous text.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.annotation.DrawableRes

/**
 * Decoration box content: draws the label above the editable text that BasicTextField supplies.
 */
@Composable
private fun InnerTextField(
    value: String,
    label: String,
    showLabel: Boolean,
    innerTextField: @Composable () -> Unit,
    errorMessage: String? = null,
) {
    // Null when there is no error message; otherwise the message is formatted into the error
    // string resource as its argument.
    val errorDescription = errorMessage?.let {
        stringResource(StringIds.text_field_error_message, it)
    }
    // The error text takes priority, and the plain label is the fallback, e.g. a null errorMessage
    // yields the label itself.
    val contentDescription = errorDescription ?: label
    Column {
        // Empty, unfocused field: larger padded label that carries the accessibility description
        if (value.isEmpty() && !showLabel) {
            Text(
                modifier = Modifier
                    .padding(top = 12.dp, bottom = 12.dp)
                    .semantics {
                        this.contentDescription = contentDescription
                    },
                text = label,
                style = AppTheme.typography.body1.copy(
                    color = LocalThemeColors.current.text.primary,
                ),
            )
        } else {
            // Used once the field has text or focus; this smaller body2 label sets no content
            // description of its own.
            Text(
                text = label,
                style = AppTheme.typography.body2.copy(
                    color = LocalThemeColors.current.text.primary,
                ),
            )
        }
        // BasicTextField needs its inner field placed exactly once inside the decoration box, so
        // it always comes after the label in either branch.
        innerTextField.invoke()
    }
}

/**
 * The caller's modifier goes on the BasicTextField, not on the wrapper. Passing in a shared
 * interactionSource lets the caller watch the same focus state.
 */
@Composable
fun InputTextField(
    value: String,
    label: String,
    modifier: Modifier,
    onValueChange: (String) -> Unit = {},
    enabled: Boolean = true,
    isError: Boolean = false,
    errorMessage: String? = null,
    @DrawableRes icon: Int? = null,
    inputType: DateInputMode = DateInputMode.FREE_FORM,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Recomposes whenever focus changes, which moves the label between its two styles.
    val isFocused by interactionSource.collectIsFocusedAsState()
    // mergeDescendants joins the label, text and icon into one accessibility node.
    ErrorWrapper(
        modifier = Modifier.semantics(
            mergeDescendants = true,
        ) {},
        errorMessage = errorMessage,
        isFocused = isFocused,
    ) {
        // The error background is applied only while isError is true; otherwise the background is
        // left unspecified.
        Column(
            modifier = Modifier
                .background(
                    if (isError) LocalThemeColors.current.background.baseBackground10 else Color.Unspecified,
                ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // Weight 1 fills the width left over by the icon, so the icon sits at the row's
                // end.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    BasicTextField(
                        modifier = if (value.isEmpty()) {
                            modifier.height(56.dp)
                        } else {
                            modifier.requiredSizeIn(minHeight = 56.dp)
                        },
                        value = value,
                        onValueChange = { updatedValue ->
                            handleValueChange(inputType, onValueChange, updatedValue)
                        },
                        enabled = enabled,
                        interactionSource = interactionSource,
                        keyboardOptions = inputKeyboardOptions(inputType),
                        visualTransformation = inputVisualTransformation(inputType),
                        textStyle = AppTheme.typography.body1.copy(
                            color = if (isError) {
                                LocalThemeColors.current.text.primary
                            } else {
                                LocalThemeColors.current.text.secondary
                            },
                        ),
                        decorationBox = { innerTextField ->
                            InnerTextField(
                                value = value,
                                label = label,
                                showLabel = isFocused,
                                innerTextField = innerTextField,
                                errorMessage = errorMessage,
                            )
                        },
                    )
                }

                // The icon is decorative, with no content description. An unspecified tint keeps
                // the drawable's own colors.
                if (icon != null) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = 13.dp)
                            .size(30.dp),
                        tint = Color.Unspecified,
                    )
                }
            }
        }
    }
}

private fun inputKeyboardOptions(fieldInputType: DateInputMode): KeyboardOptions =
    when (fieldInputType) {
        DateInputMode.FREE_FORM -> KeyboardOptions.Default
        // NumberPassword brings up a digit keypad for month/year entry.
        DateInputMode.MONTH_YEAR_DATE -> KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
    }

// Month/year input only accepts values the transformation can format
private fun handleValueChange(
    fieldInputType: DateInputMode,
    onValueChange: (String) -> Unit,
    value: String,
) {
    // In FREE_FORM mode every edit is forwarded. In MONTH_YEAR_DATE mode an edit that isValidInput
    // rejects is silently dropped, so the caller never sees it.
    when (fieldInputType) {
        DateInputMode.FREE_FORM -> onValueChange(value)
        DateInputMode.MONTH_YEAR_DATE -> {
            if (MonthYearVisualTransformation.isValidInput(value)) {
                onValueChange(value)
            }
        }
    }
}

/**
 * The transformation only changes what is displayed; the value passed to onValueChange stays the
 * raw typed text.
 */
private fun inputVisualTransformation(fieldInputType: DateInputMode): VisualTransformation =
    when (fieldInputType) {
        DateInputMode.FREE_FORM -> VisualTransformation.None
        DateInputMode.MONTH_YEAR_DATE -> MonthYearVisualTransformation()
    }
