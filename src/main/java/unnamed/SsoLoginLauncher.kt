package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Launches a login flow for a journey and reports its [LoginResult] through a callback.
 */
interface SsoLoginLauncher {
    /**
     * Sealed, so a when over LoginResult is exhaustive with these three cases; only Success
     * carries a token.
     */
    sealed class LoginResult {
        data class Success(val token: String) : LoginResult()
        object Cancelled : LoginResult()
        object Failed : LoginResult()
    }

    fun interface LoginResultCallback {
        fun onResult(result: LoginResult)
    }

    fun launchLogin(
        journeyString: String,
        appCompatActivity: AppCompatActivity,
        callback: LoginResultCallback
    )
}
