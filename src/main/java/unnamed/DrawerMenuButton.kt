package unnamed

import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ba.mobile.R

/**
 * The top bar's button that opens the navigation drawer.
 */
@Composable
fun DrawerMenuButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Text(text = stringResource(R.string.accessibility_menu))
    }
}
