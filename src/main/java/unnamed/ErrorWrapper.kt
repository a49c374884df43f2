package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A form control with its error message, if any, under it.
 */
@Composable
fun ErrorWrapper(modifier: Modifier = Modifier, errorMessage: String? = null, isFocused: Boolean = false, content: @Composable () -> Unit) {
    Column(modifier = modifier) {
        content()
        if (errorMessage != null) {
            Text(text = errorMessage, color = LocalThemeColors.current.text.error)
        }
    }
}
