// Stand-in for the web single sign-on service's token step (a sign-in service, not rebuilt): after
// the biometric set-up it gets no token, so the web page loads signed out.
package unnamed

class SsoTokenStandIn : CallbackSubscriber {
    override fun subscribe(callback: SsoLoginLauncher.LoginResultCallback) {
        callback.onResult(SsoLoginLauncher.LoginResult.Failed)
    }
}
