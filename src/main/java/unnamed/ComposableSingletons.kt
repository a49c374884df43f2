package unnamed

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import unnamed.DrawableRes2
import unnamed.StringIds

/**
 * This file contains singleton instances of composable functions,
 * to be invoked from other composables to avoid creating duplicate
 * composables.
 */
object ComposableSingletons {
    /**
     * The lambda is created once, when the object is initialised, so every caller gets the same
     * instance. Color.Unspecified leaves the drawable's own colours untinted. The size is fixed at
     * 24dp.
     */
    private val closeIcon: @Composable () -> Unit = {
        Icon(painterResource(DrawableRes2.dl_ic_cross_s),
            contentDescription = stringResource(StringIds.dl_dialog_cont_desc_close_menu),
            modifier = Modifier.size(24.dp),
            tint = Color.Unspecified)
    }

    // Exposes the close icon composable lambda
    val boardingPassCloseIconLambda: @Composable () -> Unit
        get() = closeIcon
}
