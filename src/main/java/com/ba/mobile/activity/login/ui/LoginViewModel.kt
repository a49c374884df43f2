/*
 * Drives the login screen with Orbit MVI: text-field updates and a checkbox toggle fill a State,
 * and user actions become ViewEffects for the UI to act on. A login click first validates input
 * locally, then postValidation requests an auth token and may ask the UI for a captcha on the way.
 * It shows a lock dialog or stores credentials and runs the club login, turning results and
 * exceptions into dialogs. Analytics and the saved login preference are updated on each click.
 */
package com.ba.mobile.activity.login.ui

import androidx.lifecycle.ViewModel
import com.ba.mobile.enums.LoginPreferenceEnum
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.blockingIntent
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.Preferences as AccountDataHelper
import unnamed.ApiException
import unnamed.ErrorLogger
import unnamed.GetAuthToken
import unnamed.LoginAnalytics
import unnamed.LoginExecClub
import unnamed.LoginTranslationService
import unnamed.AppScreen as LoginType
import unnamed.NoNetworkException as NetworkConnectionException
import unnamed.OAuthListener
import com.ba.mobile.common.oauth.model.OAuthLockLevelError as OAuthLockLevel
import com.ba.mobile.common.oauth.model.OAuthResponse
import unnamed.StoreLoginCredentials

class LoginViewModel(
    private val getAuthToken: GetAuthToken,
    private val loginExecClub: LoginExecClub,
    private val loginTranslationService: LoginTranslationService,
    private val loginAnalytics: LoginAnalytics,
    private val logger: ErrorLogger,
    private val storeLoginCredentials: StoreLoginCredentials,
    private val accountDataHelper: AccountDataHelper
) : ViewModel(), ContainerHost<LoginViewModel.State, LoginViewModel.ViewEffect> {

    /**
     * repeatOnSubscription runs its block each time the view starts collecting, so the screen-view
     * event is sent again on each new subscription, not once per ViewModel.
     */
    override val container =
        container<State, ViewEffect>(
            State(),
            onCreate = {
                repeatOnSubscription {
                    loginAnalytics.navigateTo(LoginType.BY_ID)
                }
            }
        )


    // The literal text "null" is not taken over into the state
    fun updateUsername(username: String) = blockingIntent {
        if (username != "null") {
            reduce {
                state.copy(username = username)
            }
        }
    }

    /**
     * blockingIntent applies the reduce before returning, so state keeps pace with each keystroke.
     */
    fun updatePassword(password: String) = blockingIntent {
        if (password != "null") {
            reduce {
                state.copy(password = password)
            }
        }
    }

    fun onRegisterClicked() = intent {
        loginAnalytics.trackRegisterClicked()
        postSideEffect(ViewEffect.NavigateToRegister)
    }

    fun onForgottenPasswordClicked() = intent {
        postSideEffect(ViewEffect.NavigateToForgottenPassword)
    }

    /**
     * uiDecoupler is not read here and is only handed on to loginExecClub. Invalid input shows the
     * invalid-credentials dialog and makes no network call. Valid input shows loading, starts the
     * login, saves the preference and tracks the click.
     */
    fun onLoginClicked(uiDecoupler: Any) = intent {
        if (!isUsernameValid(state.username) || !isPasswordValid(state.password)) {
            postSideEffect(ViewEffect.ShowLoginErrorDialog(loginTranslationService.getInvalidCredentialsMessage()))
            loginAnalytics.trackLoginClicked()
            return@intent
        }
        postSideEffect(ViewEffect.ShowLoading)
        postValidation(uiDecoupler)
        setLoginPreference(state.loginPreferenceIsChecked)
        loginAnalytics.trackLoginClicked()
    }

    /**
     * runCatching wraps the whole flow, so a throw from getAuthToken, storeLoginCredentials or
     * loginExecClub is caught and mapped to an effect below.
     */
    suspend fun postValidation(uiDecoupler: Any) = intent {
        val exceptionFromExec = runCatching {
            reduce {
                state.copy(loggingInInterstitial = true)
            }
            // The username is trimmed but the password is sent as typed. The callback opens a new
            // intent to pass the captcha listener to the UI.
            val oAuthToken = getAuthToken.execute(state.username.trim(), state.password) { listener ->
                intent {
                    postSideEffect(ViewEffect.RetrieveCaptcha(listener))
                }
            }
            // A null token takes the else branch, the same as an unlocked token.
            if (oAuthToken != null && oAuthToken.isLocked) {
                handleOAuthLockLevel(
                    lockLevel = oAuthToken.lockLevel,
                    lockMin = oAuthToken.lockMinutes
                )
            } else {
                storeLoginCredentials.execute(state.username.trim(), state.password)
                val loginResponse = loginExecClub.execute(uiDecoupler)
                // The interstitial is cleared before the result is mapped. Results not matched
                // below post no effect from this method.
                reduce {
                    state.copy(loggingInInterstitial = false)
                }
                when (loginResponse) {
                    is LoginExecClub.LoginResult.LoginFailure -> {
                        postSideEffect(ViewEffect.ShowLoginErrorDialog(loginResponse.message))
                    }

                    is LoginExecClub.LoginResult.LossOfUserContext -> {
                        postSideEffect(ViewEffect.ShowLoginErrorDialog(loginResponse.message))
                    }

                    LoginExecClub.LoginResult.GenericLoginFailure -> {
                        postSideEffect(ViewEffect.ShowGenericError)
                        loginAnalytics.trackGenericLoginFailure()
                    }
                }
            }
        }.exceptionOrNull()
        // The exception path clears the interstitial again, because the throw may have come before
        // the reset above.
        exceptionFromExec?.let { exception ->
            reduce { state.copy(loggingInInterstitial = false) }
            when (exception) {
                is NetworkConnectionException -> {
                    postSideEffect(ViewEffect.ShowNetworkError)
                }

                is ApiException -> {
                    ErrorLogger.logError(exception)
                    // An ApiException with no message falls back to the translated generic error
                    // text.
                    if (exception.message != null) {
                        postSideEffect(ViewEffect.ShowLoginErrorDialog(exception.message!!))
                    } else {
                        postSideEffect(ViewEffect.ShowLoginErrorDialog(loginTranslationService.getGenericErrorMessage()))
                    }
                }

                else -> {
                    postSideEffect(ViewEffect.ShowGenericError)
                }
            }
        }


    }


    /**
     * Levels 1 and 2 get a title, a button, and lockMin formatted into the message; for example,
     * 15 fills the template's placeholder. Level 3 gets a title and a button, level 4 gets only a
     * title, and any other level gets only the message.
     */
    fun handleOAuthLockLevel(lockLevel: OAuthLockLevel, lockMin: Int?) = intent {
        reduce {
            state.copy(loggingInInterstitial = false)
        }
        var title: String? = null
        var message = loginTranslationService.getLockMessage(lockLevel)
        var onPrimaryText: String? = null
        when (lockLevel) {
            OAuthLockLevel.LOCK_LEVEL_1, OAuthLockLevel.LOCK_LEVEL_2 -> {
                title = loginTranslationService.getLockTitle()
                message = message.format(lockMin)
                onPrimaryText = loginTranslationService.getLockPrimaryButtonText()
            }

            OAuthLockLevel.LOCK_LEVEL_3 -> {
                title = loginTranslationService.getLockTitle()
                onPrimaryText = loginTranslationService.getLockPrimaryButtonText()
            }

            OAuthLockLevel.LOCK_LEVEL_4 -> {
                title = loginTranslationService.getLockTitle()
            }

            else -> {}
        }
        postSideEffect(
            ViewEffect.ShowOAuthErrorDialog(title, message, onPrimaryText)
        )
    }

    /**
     * The toggled value is only persisted when a login click passes validation.
     */
    fun updateLoginPreferenceCheckBox() = intent {
        reduce {
            state.copy(loginPreferenceIsChecked = !state.loginPreferenceIsChecked)
        }
    }

    /**
     * "demo" passes as is. Otherwise, after trimming, the name must be non-empty, at least 6
     * characters long and free of spaces. For example, "  ab cdef " trims to "ab cdef", which
     * fails on its inner space.
     */
    fun isUsernameValid(username: String): Boolean {
        val trimmed = username.replace("^\\s+".toRegex(), "").trim()
        if (trimmed != "demo") {
            if (trimmed == "" || trimmed.length < 6 || trimmed.contains(" ")) {
                return false
            }
        }
        return true
    }

    /**
     * Passwords are not trimmed. Length must be 4 to 20, and a 4-character password must parse as
     * an Int: "1234" passes, "abcd" fails. Longer passwords may hold any characters.
     */
    fun isPasswordValid(password: String): Boolean {
        return when {
            password == "demo" -> true
            password == "" || password.length > 20 || password.length < 4
                    || password.length == 4 && password.toIntOrNull() == null -> false

            else -> true
        }
    }

    /**
     * Checked maps to ALWAYS and unchecked to NEVER. The checkbox starts checked, so ALWAYS is
     * saved unless the user unticks it.
     */
    suspend fun setLoginPreference(stayLoggedIn: Boolean) {
        val loginPreference = if (stayLoggedIn) {
            LoginPreferenceEnum.ALWAYS
        } else {
            LoginPreferenceEnum.NEVER
        }
        accountDataHelper.saveLoginPreference(loginPreference)
    }


    /**
     * loggingInInterstitial is set true when postValidation starts and reset on each path out of
     * it, including the lock dialog.
     */
    data class State(
        val username: String = "",
        val password: String = "",
        val loginPreferenceIsChecked: Boolean = true,
        val loggingInInterstitial: Boolean = false,
    ) {
        /**
         * This only checks for non-whitespace content, which is looser than isUsernameValid and
         * isPasswordValid.
         */
        fun isComplete(): Boolean {
            return username.isNotBlank() && password.isNotBlank()
        }
    }

    sealed interface ViewEffect {
        object NavigateToRegister : ViewEffect

        object NavigateToForgottenPassword : ViewEffect

        object NavigateToHome : ViewEffect

        object ShowLoading : ViewEffect

        data class ShowLoginErrorDialog(val message: String) : ViewEffect

        data class ShowOAuthErrorDialog(
            val title: String?,
            val message: String?,
            val onPrimaryText: String?
        ) : ViewEffect

        /**
         * It carries the listener that getAuthToken hands to its captcha callback, so the UI can
         * reply to that request.
         */
        data class RetrieveCaptcha(val oAuthListener: OAuthListener<OAuthResponse>) : ViewEffect

        object ShowNetworkError : ViewEffect

        object ShowGenericError : ViewEffect
    }

    companion object
}
