package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A dialog that the payment activity draws over its content: optional title, message with one
 * optional format argument, button text, icon and the button's action.
 */
data class DialogState(
    @StringRes val titleRes: Int? = null,
    @StringRes val messageRes: Int,
    val argument: String? = null,
    @StringRes val buttonRes: Int,
    @DrawableRes val icon: Int? = null,
    val onClick: () -> Unit = {},
)
