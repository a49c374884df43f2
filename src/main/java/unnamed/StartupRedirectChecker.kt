package unnamed

import android.content.Context

/**
 * Decides whether the splash screen sends the user to the rooted-device screen instead of the
 * app: it does on a rooted device.
 */
class StartupRedirectChecker(private val context: Context) {

    fun shouldRedirect(): Boolean = RootedDeviceChecker(context).isRooted
}
