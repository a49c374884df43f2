package unnamed

import android.app.Activity

/**
 * Activity helpers for callers that hold only the activity: hiding the keyboard and opening a web
 * address in the device's browser.
 */
object ActivityUtils {

    @JvmStatic
    fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

    /** Does nothing, after logging, when no browser is installed. */
    @JvmStatic
    fun openUrl(activity: Activity, url: String) {
        BrowserResolver.createBrowserIntent(activity.packageManager, url)?.let { activity.startActivity(it) }
    }
}
