package unnamed

import com.ba.mobile.R

/**
 * Stand-in for the older member log-in service (a sign-in service, not rebuilt: the build signs in
 * through Auth0). It answers every request with [Result.Failure], so the log-in screen by ID shows
 * its error and signs no one in.
 */
class LoginExecClub {
    suspend fun execute(host: UpdateHook.UiDecoupler, request: LoginExecRequest): Result =
        Result.Failure(ResourceUtils.getString(R.string.log_err_login_general))

    /** The older call form, with the host and no request: refused the same way. */
    suspend fun execute(uiDecoupler: Any): LoginResult =
        LoginResult.LoginFailure(ResourceUtils.getString(R.string.log_err_login_general))

    sealed class LoginResult {
        class LoginFailure(val message: String) : LoginResult()
        class LossOfUserContext(val message: String) : LoginResult()
        object GenericLoginFailure : LoginResult()
    }

    sealed class Result {
        /** Signed in; the session's token is then fetched. */
        object TokenExpired : Result()
        class InvalidCredentials(val message: String) : Result()
        class Failure(val message: String) : Result()
    }
}
