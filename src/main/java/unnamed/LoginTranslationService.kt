package unnamed

import com.ba.mobile.R
import com.ba.mobile.common.oauth.model.OAuthLockLevelError

/** The texts of the older log-in by ID: its errors and the locked-account dialog. */
class LoginTranslationService {
    fun getInvalidCredentialsMessage(): String = ResourceUtils.getString(R.string.log_err_login_not_recognised)

    fun getGenericErrorMessage(): String = ResourceUtils.getString(R.string.log_err_login_general)

    fun getLockMessage(lockLevel: OAuthLockLevelError): String = ResourceUtils.getString(R.string.log_err_account_locked)

    fun getLockTitle(): String = ResourceUtils.getString(R.string.log_err_login_title)

    fun getLockPrimaryButtonText(): String = ResourceUtils.getString(R.string.log_forgotten_password)
}
