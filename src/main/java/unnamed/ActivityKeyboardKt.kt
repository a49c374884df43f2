package unnamed

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Hides the soft keyboard from the focused view of this activity, or from its window when nothing
 * has focus.
 */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: window.decorView
    val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
