/*
 * Sets compound drawables by resource id, with 0 meaning none. It calls the relative variant, so
 * left and right act as start and end.
 */
package unnamed

import android.widget.TextView
import androidx.annotation.DrawableRes

fun TextView.setDrawablesWithIntrinsicBounds(
    @DrawableRes left: Int = 0,
    @DrawableRes top: Int = 0,
    @DrawableRes right: Int = 0,
    @DrawableRes bottom: Int = 0,
) = setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom)
