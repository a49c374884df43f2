/*
 * Adds Fragment helpers that forward to the hosting activity; keyboard hiding and URL opening
 * quietly do nothing when detached, while back handling and drawer opening throw.
 */
package unnamed

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    activity?.run {
        ActivityUtils.hideKeyboard(this)
    }
}

fun Fragment.addBackPressedCallback(action: () -> Unit) {
    // Bound to viewLifecycleOwner, so call only once the view exists; the callback is dropped when
    // the view is destroyed.
    this.requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                action.invoke()
            }
        })
}

fun Fragment.openDrawerMenu() {
    (requireActivity() as HasDrawerMenu).openDrawer()
}

fun Fragment.openUrl(url: String) {
    activity?.run {
        ActivityUtils.openUrl(this, url)
    }
}
