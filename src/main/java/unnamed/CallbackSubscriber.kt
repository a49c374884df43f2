/*
 * Declares a single method for registering a login result callback.
 */
package unnamed

interface CallbackSubscriber {
    fun subscribe(callback: SsoLoginLauncher.LoginResultCallback)
}
