package unnamed


/**
 * Stand-in for the token fetch of the older member log-in service (a sign-in service, not rebuilt:
 * the build signs in through Auth0). It refuses with an [OAuthException] without a server message.
 */
class GetAuthToken {
    suspend fun execute(verifyCaptcha: (CaptchaServerCallback<CaptchaResponse>) -> Unit) {
        throw OAuthException(null)
    }
}
