package unnamed

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * An error message inside a form: a bold title over its description, framed in the error colour.
 */
@Composable
fun ErrorDialog(title: String, description: String) {
    val error = LocalThemeColors.current.text.error
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, error)
            .padding(12.dp)
    ) {
        Text(text = title, color = error, fontWeight = FontWeight.Bold)
        Text(text = description, color = LocalThemeColors.current.text.primary)
    }
}
