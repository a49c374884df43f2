/*
 * Wraps one icon in an IconButton and leaves what a tap does entirely to the caller's onClick
 * lambda.
 */
package unnamed

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.ba.mobile.R

/**
 * The top bar's button that opens the navigation drawer.
 */
@Composable
fun DrawerMenuButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The icon has no visible text, so the menu string gives screen readers its label.
        Icon(painter = painterResource(DrawableRes.ic_navigation_menu), contentDescription = stringResource(R.string.accessibility_menu))
    }
}
