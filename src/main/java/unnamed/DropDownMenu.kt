/*
 * Renders a dropdown field that shows a title, the selected value and a chevron, and opens a list
 * of menu entries when tapped. ExposedDropdownMenu owns the expanded flag as remembered Compose
 * state. A click on the ErrorWrapper sets the flag, and the dismiss callback handed to
 * DropDownItemsList clears it. The private DropDownMenuAppearance draws the closed field from the
 * value, title, error and flag, and merges its children into one accessibility node described by
 * the title or by an error text.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * Draws the closed field only; it holds no state and reads the expanded flag solely to turn the
 * chevron.
 */
@Composable
private fun DropDownMenuAppearance(
    value: String,
    title: String,
    errorMessage: String? = null,
    isExpanded: Boolean,
    modifier: Modifier,
) {
    // With an error, the spoken description becomes the error_message resource formatted with
    // errorMessage, replacing the title.
    val label = when {
        errorMessage != null -> stringResource(id = StringIds.error_message, errorMessage)
        else -> title
    }

    // The 56dp minimum keeps the field tall even with one line of text; merging descendants makes
    // the whole field a single accessibility node.
    Column(
        modifier = modifier
            .requiredSizeIn(minHeight = 56.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = label
                role = Role.DropdownList
            },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            when {
                // An empty value shows only the title as a placeholder; its semantics are cleared
                // because the merged node already describes the field.
                value.isEmpty() -> {
                    Text(
                        modifier = Modifier
                            .weight(1f)
                            .padding(top = 12.dp, bottom = 12.dp)
                            .clearAndSetSemantics { },
                        text = title,
                        style = AppTheme.typography.body1.copy(
                            color = LocalThemeColors.current.text.secondary
                        ),
                    )
                }

                else -> {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title is cleared from semantics so it is not announced on top of the
                        // label, while the value text below stays readable.
                        Text(
                            text = title,
                            style = AppTheme.typography.caption.copy(
                                color = LocalThemeColors.current.text.secondary
                            ),
                            modifier = Modifier.clearAndSetSemantics { }
                        )
                        Text(
                            text = value,
                            style = AppTheme.typography.body1
                        )
                    }
                }
            }
            // Rotating 180 degrees flips the chevron while expanded, and 360 degrees draws it as
            // is; contentDescription is null because the parent node carries the description.
            Icon(
                modifier = Modifier
                    .rotate(if (isExpanded) 180f else 360f)
                    .align(Alignment.CenterVertically)
                    .padding(end = 1.dp),
                tint = Color.Unspecified,
                painter = painterResource(id = DrawableRes2.chevron_down),
                contentDescription = null
            )
        }
    }
}

/**
 * listItems, enabled and label go to the item list, while selectedItem and errorMessage feed the
 * field's display.
 */
@Composable
fun ExposedDropdownMenu(
    listItems: List<MenuEntry>,
    selectedItem: String,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    errorMessage: String? = null
) {
    // remember keeps the flag across recompositions; it starts false, so the list stays absent
    // until the first click.
    var isExpanded by remember { mutableStateOf(false) }
    val openDropdownLabel = stringResource(id = StringIds.accessibility_open)
    val openDropdown = { isExpanded = true }

    // The click handler sits on the wrapper's modifier, while the caller's modifier goes to the
    // field inside it.
    ErrorWrapper(
        modifier = Modifier.clickable(
            onClickLabel = openDropdownLabel,
            onClick = openDropdown
        ), errorMessage = errorMessage
    ) {
        DropDownMenuAppearance(
            value = selectedItem,
            title = label,
            errorMessage = errorMessage,
            isExpanded = isExpanded,
            modifier = modifier,
        )
        // The list is composed only while expanded; onDismiss clears the flag so the next
        // recomposition removes it.
        if (isExpanded) {
            val closeDropdown = { isExpanded = false }
            DropDownItemsList(
                listItems = listItems,
                onDismiss = closeDropdown,
                enabled = enabled,
                dropdownLabel = label
            )
        }
    }
}
