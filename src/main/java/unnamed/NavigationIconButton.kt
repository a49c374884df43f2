package unnamed

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * The top bar's navigation (back) button.
 */
@Composable
fun NavigationIconButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Text(text = "Back")
    }
}
