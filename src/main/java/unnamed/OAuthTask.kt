package unnamed

import androidx.lifecycle.lifecycleScope
import com.ba.mobile.activity.MyActivity
import kotlinx.coroutines.launch

/**
 * The older log-in form's sign-in by member ID, over the build's log-in by ID ([LoginExecClub], the
 * stand-in of a sign-in service that is not rebuilt): a signed-in member reaches the callback's
 * onSuccess, a refusal its onError with the service's message.
 */
class OAuthTask(private val activity: MyActivity, private val callback: ServiceCallback<Boolean>) {
    fun start(username: String, password: String) {
        activity.lifecycleScope.launch {
            val request = LoginExecRequest.Credentials(LoginCredentials(username, password))
            when (val result = LoginExecClub().execute(UpdateHook.forActivity(activity), request)) {
                LoginExecClub.Result.TokenExpired -> callback.onSuccess(true)
                is LoginExecClub.Result.InvalidCredentials -> callback.onError(null, result.message)
                is LoginExecClub.Result.Failure -> callback.onError(null, result.message)
            }
        }
    }
}
