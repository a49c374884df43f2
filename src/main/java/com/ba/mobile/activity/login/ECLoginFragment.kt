/*
 * Runs the login screen: a username and password form plus a "keep me logged in" choice, which is
 * checked and then submitted through a login use case in a coroutine tied to the view's lifecycle.
 * A login click runs validateInputs, then launchLogin, which shows a progress dialog, executes
 * loginExecClub and branches on its result. A TokenExpired result calls refreshAuthToken, which
 * fetches an auth token and then opens the home screen. The progressDialog field is shared by
 * launchLogin and showOAuthError, and both dismiss it. Unexpected failures are logged and end in a
 * no-internet or generic error dialog.
 */
package com.ba.mobile.activity.login

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.R
import com.ba.mobile.connect.oauth.OAuthCaptchaManager
import com.ba.mobile.enums.LoginPreferenceEnum
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import com.ba.mobile.ui.dlcomponents.DlDialog
import com.ba.mobile.ui.dlcomponents.DlInputField
import com.ba.mobile.ui.dlcomponents.DlProgressDialog
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import com.ba.mobile.ui.dlcomponents.tickselection.TickSelectionDialog
import com.ba.mobile.widget.MyWidgetProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import unnamed.AccountSummary
import unnamed.ActionDestination
import unnamed.AnalyticsScreen
import unnamed.AppLogger
import unnamed.BackNavigation
import unnamed.ConnectivityRepository
import unnamed.ContextDataKey as ContextKey
import unnamed.GetAuthToken
import unnamed.IntentFactory
import unnamed.LoginCredentials
import unnamed.LoginExecClub
import unnamed.LoginExecRequest
import unnamed.LoginFragBinding
import unnamed.LoginRepository
import unnamed.Logger
import unnamed.NoNetworkException
import unnamed.OAuthException
import unnamed.Preferences
import unnamed.SessionManager
import unnamed.TextUtils2
import unnamed.UpdateHook
import unnamed.Validator

@AndroidEntryPoint
class ECLoginFragment : Hilt_ECLoginFragment() {
    /**
     * Null until the first login attempt. launchLogin sets it, and it is dismissed when the
     * coroutine finishes or when an OAuth error is shown.
     */
    private var progressDialog: DlProgressDialog? = null

    @Inject
    lateinit var loginRepository: LoginRepository

    @Inject
    lateinit var connectivityRepository: ConnectivityRepository

    @Inject
    lateinit var loginExecClub: LoginExecClub

    @Inject internal lateinit var getAuthToken: GetAuthToken

    @Inject
    lateinit var logger: Logger

    val analyticsScreen = AnalyticsScreen.LOGIN

    val backNavigation = BackNavigation.BY_ID

    /**
     * The delegate inflates the layout with no parent, so onCreateView ignores its inflater and
     * container.
     */
    private val binding: LoginFragBinding by FragmentViewBindingDelegate(this) { inflater -> LoginFragBinding.inflate(inflater) }

    companion object {
        val TAG: String = ECLoginFragment::class.java.simpleName
        /**
         * Kept apart from TAG so the progress dialog and the alert dialogs never share a fragment
         * manager tag.
         */
        val LOADING_TAG: String = ECLoginFragment::class.java.simpleName + "Loading"
    }

    /**
     * The return type is narrowed to ConstraintLayout, which an override may do because the return
     * type is covariant.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun setUpViews() {
        binding.apply {
            btnLogin.text = TextUtils2.normalize(btnLogin.text.toString())
            // Shows the label of the saved preference; showLoginPreferenceDialog later matches
            // this text back to an enum entry.
            lpiKeepMeLoggedInPreference.text = getString(Preferences.currentLoginPreference().label)

            // Both fields get the same listener, and it reads both fields, so editing either one
            // re-evaluates whether the button is enabled.
            bindTextChangeListener(binding.username)
            bindTextChangeListener(binding.password)

            binding.btnLogin.setOnClickListener { onLoginClick(it) }
            binding.lpiKeepMeLoggedInPreference.setOnClickListener { onPreferenceClick(it) }
            binding.tvRegisteredForOnlineBookings.setOnClickListener { onRegisterClick(it) }
            binding.btnHelp.setOnClickListener { onHelpClick(it) }
        }
    }

    /**
     * Validation shows its own dialogs when it fails. Tracking is recorded once the login has been
     * started, not once it has succeeded.
     */
    fun onLoginClick(view: View) {
        if (validateInputs()) {
            hideKeyboard()
            launchLogin()
            trackEvent(ContextKey.LOGIN.contextDataKey, analyticsContext)
        }
    }

    fun onPreferenceClick(view: View) {
        hideKeyboard()
        showLoginPreferenceDialog()
    }

    fun onRegisterClick(view: View) {
        hideKeyboard()
        startActivity(
            IntentFactory.getInstance()
                .createIntent(ActionDestination.RegisterDestination, requireActivity())
        )
    }

    fun onHelpClick(view: View) {
        hideKeyboard()
        startActivity(IntentFactory.getInstance().createIntent(ActionDestination.HelpDestination, requireActivity()))
    }

    private fun showLoginPreferenceDialog() {
        // Get the index of the currently selected login preference
        var preIndex = -1
        // The current choice is found by comparing label text. preIndex stays -1 when no label
        // matches, so no item is preselected.
        for (lpe in LoginPreferenceEnum.values()) {
            if (binding.lpiKeepMeLoggedInPreference.text == getString(lpe.label)) {
                preIndex = lpe.ordinal
                break
            }
        }

        // Create the items
        val items = LoginPreferenceEnum.values().map { getString(it.label) }.toTypedArray()

        // Create the dialog
        val dialog = TickSelectionDialog.newInstance(R.string.log_keep_me_logged_in, items, preIndex)
        dialog.setResultListener(object : DlDialog.DialogResultListener {
            override fun onDialogResult(
                requestCode: Int,
                resultCode: Int,
                data: Bundle?
            ) {
                if (resultCode == DialogInterface.BUTTON_POSITIVE && data != null) {
                    val selectedItem =
                        data.getInt("DATA_SELECTED_ITEM")
                    // Items were built in values() order, so the returned index maps straight back
                    // to an enum entry; for example, index 2 gives values()[2].
                    val lpe = LoginPreferenceEnum.values()[selectedItem]
                    Preferences.saveLoginPreference(lpe)
                    binding.lpiKeepMeLoggedInPreference.setText(getString(lpe.label))
                }
            }
        })
        val fm = requireActivity().supportFragmentManager
        dialog.show(fm, TickSelectionDialog.TAG, 0)
    }

    private fun bindTextChangeListener(inputField: DlInputField) {
        inputField.setOnTextChangedListener(object : DlInputField.OnTextChangedListener {
            override fun onTextChanged() {
                // Trimming makes whitespace-only input count as blank. For example, "  " in either
                // field disables the button.
                val isUsernameBlank = binding.username.getText().trim().toString().isBlank()
                val isPasswordBlank = binding.password.getText().trim().toString().isBlank()
                binding.btnLogin.isEnabled = !isUsernameBlank && !isPasswordBlank
            }
        })
    }

    /**
     * Validate username and password
     *
     * @return `true` if username and password are valid.
     */
    private fun validateInputs(): Boolean {
        // Connectivity is checked first, so an offline user sees only the no-internet dialog and
        // no field errors.
        if (!connectivityRepository.isConnected()) {
            NoInternetDlDialog.newInstance(requireActivity()).also {
                it.showDialog(parentFragmentManager)
            }
            return false
        }

        // Do a required check
        val userInput = binding.username.getText()
        val pwdInput = binding.password.getText()
        val fields: List<CharSequence> = listOf(userInput, pwdInput)
        val fieldNames = listOf(
            getString(R.string.log_username_missing),
            getString(R.string.log_password)
        )
        // fields and fieldNames are parallel lists, so their order must match. When this returns
        // false, this method shows no further dialog.
        val requiredCheckResult = Validator
            .validateRequired(activity, fields, fieldNames, R.string.log_missing_title)
        if (requiredCheckResult) {
            // Do a username-password check
            val validUsername = Validator.isValidUsername(binding.username.getText())
            val validPassword = Validator.isValidPassword(binding.password.getText())
            // A format failure in either field shows the same "not recognised" message, which does
            // not say which field failed. These checks run on the untrimmed text.
            if (validUsername && validPassword) {
                return true
            }
            DlAlertDialog.newWithMessage(getString(R.string.log_err_login_not_recognised))
                .showSafely(parentFragmentManager, TAG)
            return false
        }
        return false
    }

    fun launchLogin() {

        // Checked again because launchLogin is public and can be called without validateInputs.
        if (!connectivityRepository.isConnected()) {
            NoInternetDlDialog.newInstance(requireActivity()).also {
                it.showDialog(parentFragmentManager)
            }

            return
        }

        // Trimmed values are sent, while validation ran on the raw text.
        val username = binding.username.getText().trim().toString()
        val password = binding.password.getText().trim().toString()

        // Shown before the coroutine starts and stored so that later code paths can dismiss it.
        progressDialog = run {
            DlProgressDialog.newInstance(R.string.loading)
                .also { it.showSafely(parentFragmentManager, LOADING_TAG) }
        }
        LoginTracker.reset()

        // launchWhenStarted suspends the block while the view is below STARTED and cancels it when
        // the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            runCatching {
                // If the host activity is not an UpdateHook.UiDecoupler, the cast throws inside
                // runCatching and ends in the generic error dialog. Of the branches handled here,
                // only TokenExpired goes on toward the home screen.
                when (val result = loginExecClub.execute(activity as UpdateHook.UiDecoupler, LoginExecRequest.Credentials(LoginCredentials(username, password)))) {
                    is LoginExecClub.Result.TokenExpired -> refreshAuthToken()
                    is LoginExecClub.Result.InvalidCredentials   -> showErrorDialog(result.message)
                    is LoginExecClub.Result.Failure              -> showErrorDialog(result.message)
                }
            }.onFailure {
                // Cancellation, for example when the view is destroyed, shows no dialog. The also
                // block below still dismisses the progress dialog.
                if (it is CancellationException) return@onFailure
                AppLogger.d(it)
                if (it is NoNetworkException) {
                    NoInternetDlDialog.newInstance(requireActivity()).also {
                        it.showDialog(parentFragmentManager)
                    }
                } else {
                    logger.log(it)
                    showLoginErrorDialog()
                }
            }.also {
                // also runs after both success and handled failure, so the progress dialog is
                // dismissed on every path that reaches it.
                progressDialog?.dismiss()
            }
        }
    }

    private suspend fun refreshAuthToken() {
        // Only OAuthException gets a dialog here. Other failures are passed to the caller, which
        // also dismisses the progress dialog.
        runCatching {
            // The token use case receives a callback that hands its argument to the captcha
            // manager for verification.
            getAuthToken.execute {
                // context is nullable here and is null once the fragment has detached.
                OAuthCaptchaManager.getInstance().verify(context, it)
            }
            // Reached only when the token call returns without throwing.
            onLoginSuccess()
        }.onFailure {
            if (it is OAuthException) {
                logger.log(it)
                showOAuthError(it.message)
            } else {
                throw it
            }
        }
    }

    /**
     * Every OAuth failure clears the session. The server's message is shown when present;
     * otherwise a generic logged-out string is shown.
     */
    private fun showOAuthError(serverMessage: String?) {
        dismissProgressDialog()
        SessionManager.clear()
        if (serverMessage != null) {
            DlAlertDialog.newWithMessage(serverMessage).also {
                it.showSafely(parentFragmentManager, TAG)
            }
        } else {
            DlAlertDialog.newWithMessage(getString(R.string.err_oauth_loggedout)).also {
                it.showSafely(parentFragmentManager, TAG)
            }
        }
    }

    private fun showErrorDialog(message: String) {
        DlAlertDialog.newWithMessage(message).also {
            it.showSafely(parentFragmentManager, TAG)
        }
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    fun showLoginErrorDialog() {
        val dialog = DlAlertDialog.newWithResources(
            R.string.log_err_login_title,
            R.string.log_err_login_general,
            R.string.close
        )
        dialog.setResultListener(object : DlDialog.DialogResultListener {
            override fun onDialogResult(
                viewId: Int,
                res: Int,
                data: Bundle?
            ) {
                // The fragment's hashCode is passed as the request code when showing, so only this
                // dialog's result passes the check. If the account already reports being logged
                // in, home is still opened.
                if (viewId == this@ECLoginFragment.hashCode() && AccountSummary.getInstance().isLoggedIn) {
                    onLoginSuccess()
                }
            }
        })
        // The third argument is the request code that the listener above compares with viewId.
        dialog.show(parentFragmentManager, TAG, hashCode())
    }

    private fun onLoginSuccess() {
        AppLogger.i("Logged in, launching home")
        // The home screen starts only while the view lifecycle is at least CREATED. Widgets are
        // then refreshed with the application context.
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            startActivity(IntentFactory.getInstance().createIntent(ActionDestination.HomeDestination, requireActivity()))
            MyWidgetProvider.updateWidgets(requireContext().applicationContext)
        }
    }

    /**
     * The username field's window token identifies the window whose keyboard is hidden, and flag 0
     * requests no extra hide options.
     */
    private fun hideKeyboard() {
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(binding.username.windowToken, 0)
    }
}
