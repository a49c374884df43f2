package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The open list of a drop-down: one row per entry under an optional label. Choosing an enabled
 * entry runs its onSelected and then onDismiss, which closes the list. The field's enabled flag
 * (false unless its caller sets it; the field opens either way) does not disable the rows.
 */
@Composable
fun DropDownItemsList(
    listItems: List<MenuEntry>,
    onDismiss: () -> Unit,
    enabled: Boolean = true,
    dropdownLabel: String? = null,
) {
    Column {
        dropdownLabel?.let { Text(text = it, modifier = Modifier.padding(8.dp)) }
        listItems.forEach { entry ->
            Text(
                text = entry.displayName,
                modifier = Modifier
                    .padding(8.dp)
                    .clickable(enabled = entry.enabled) {
                        entry.onSelected()
                        onDismiss()
                    }
            )
        }
    }
}

/** Shows its content over the screen it is composed in; empty content shows nothing. */
@Composable
fun ModalDialog(content: @Composable () -> Unit) {
    Box { content() }
}
