/*
 * Shows the login form, sends its input to the view model, draws each resulting state and acts on
 * one-off side effects. Text changes push the username and password into the activity-scoped
 * LoginViewModel, and button clicks ask it to log in, register, recover a password or toggle the
 * login preference. observe hands each State to renderState, which swaps the form for a
 * full-screen loading surface while logging in. It hands each ViewEffect to handleSideEffect,
 * which opens dialogs, the captcha, web pages or other activities.
 */
package com.ba.mobile.activity.login.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.ba.mobile.R
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.connect.oauth.OAuthCaptchaManager
import com.ba.mobile.databinding.LoginFragmentBinding
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import com.ba.mobile.ui.dlcomponents.DlInputField
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithText
import com.ba.mobile.widget.MyWidgetProvider
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe
import unnamed.ActionDestination
import unnamed.AppTheme
import unnamed.IntentFactory
import unnamed.MobileWebEnum
import unnamed.AccountSummary as SessionManager
import unnamed.UpdateHook
import unnamed.hideLoading
import unnamed.navigateUp

@AndroidEntryPoint
internal class LoginFragment : Hilt_LoginFragment(R.layout.login_fragment) {

    // The binding is inflated through its static inflate method, looked up by name
    private val binding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        LoginFragmentBinding::class.java.getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as LoginFragmentBinding
    }
    /**
     * Scoped to the activity, so the state outlives this fragment's view and is shared with any
     * other fragment in the same activity.
     */
    private val viewModel: LoginViewModel by activityViewModels()

    /**
     * Returns the binding's root instead of using the default inflation, so the layout id given to
     * the constructor is not inflated here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(R.string.nav_log_in)
        binding.toolbar.setNavigationOnClickListener(::onNavigateUpClick)

        // Tied to this fragment's lifecycle, so state rendering and side effects stop once it is
        // no longer active.
        viewModel.observe(
            this,
            state = ::renderState,
            sideEffect = ::handleSideEffect,
        )

        binding.loadingComposeView.apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it does not
            // outlive this fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme {
                    LoadingInterstitial()
                }
            }
        }

        binding.signInButton.setOnClickListener(::onUpdateHookClick)
        binding.registerButton.setOnClickListener(::onSignInClick)
        binding.secondaryButton.setOnClickListener(::onSecondaryClick)
        binding.loginPreferenceCheckBox.setOnClickListener(::onTertiaryClick)
        bindUsernameListener(binding.username)
        bindPasswordListener(binding.password)
    }

    private fun onNavigateUpClick(view: View) = navigateUp()

    /**
     * The hosting activity must implement UpdateHook.UiDecoupler; LoginActivity does, and any
     * other host makes this cast throw.
     */
    private fun onUpdateHookClick(view: View) = viewModel.onLoginClicked(activity as UpdateHook.UiDecoupler)

    private fun onSignInClick(view: View) = viewModel.onRegisterClicked()

    private fun onSecondaryClick(view: View) = viewModel.onForgottenPasswordClicked()

    private fun onTertiaryClick(view: View) = viewModel.updateLoginPreferenceCheckBox()

    /**
     * Exactly one of the loading surface and the form (scroll view plus toolbar) is visible. The
     * sign-in button stays disabled until isComplete() holds. The checkbox is set from state on
     * every render, so its checked value always follows the view model, not the click.
     */
    private fun renderState(state: LoginViewModel.State) {
        binding.loadingComposeView.isVisible = state.loggingInInterstitial
        binding.loginScrollView.isVisible = !state.loggingInInterstitial
        binding.toolbar.isVisible = !state.loggingInInterstitial
        binding.signInButton.isEnabled = state.isComplete()
        binding.loginPreferenceCheckBox.isChecked = state.loginPreferenceIsChecked
    }

    private fun handleSideEffect(viewEffect: LoginViewModel.ViewEffect) {
        when (viewEffect) {
            LoginViewModel.ViewEffect.NavigateToHome -> {
                openHomeScreen()
            }
            is LoginViewModel.ViewEffect.RetrieveCaptcha -> {
                showCaptcha(viewEffect)
            }
            is LoginViewModel.ViewEffect.ShowLoginErrorDialog -> {
                showErrorDialog(viewEffect)
            }
            // The state's loggingInInterstitial shows the loading screen.
            LoginViewModel.ViewEffect.ShowLoading -> Unit
            LoginViewModel.ViewEffect.ShowGenericError -> {
                showLoginErrorDialog()
            }
            LoginViewModel.ViewEffect.ShowNetworkError -> {
                showNoInternetDialog()
            }
            is LoginViewModel.ViewEffect.ShowOAuthErrorDialog -> {
                showLinkDialog(viewEffect)
            }
            LoginViewModel.ViewEffect.NavigateToRegister -> {
                navigateToRegister()
            }
            LoginViewModel.ViewEffect.NavigateToForgottenPassword -> {
                navigateToForgottenPassword()
            }
        }
    }

    private fun showCaptcha(state: LoginViewModel.ViewEffect.RetrieveCaptcha) {
        // Passes the nullable fragment context as it is, along with the listener carried by the
        // effect.
        OAuthCaptchaManager.getInstance().showCaptchaDialog(context, state.oAuthListener)
    }

    private fun bindUsernameListener(field: DlInputField) {
        field.setOnTextChangedListener(object : DlInputField.OnTextChangedListener {
            override fun onTextChanged() {
                // Each change sends the whole current text, so the view model always holds the
                // latest value rather than a delta.
                viewModel.updateUsername(binding.username.getText())
            }
        })
    }

    private fun bindPasswordListener(field: DlInputField) {
        field.setOnTextChangedListener(object : DlInputField.OnTextChangedListener {
            override fun onTextChanged() {
                viewModel.updatePassword(binding.password.getText())
            }
        })
    }

    private fun showLoginErrorDialog() {
        // Closing this dialog goes to the home screen only if the session reports a logged-in
        // user; otherwise the form stays open.
        showAlertDialogWithResources(
            heading = com.ba.mobile.R.string.log_err_login_title,
            description = com.ba.mobile.R.string.log_err_login_general,
            primaryButton = com.ba.mobile.R.string.close,
            primaryButtonAction = {
                if (SessionManager.getInstance().isLoggedIn()) openHomeScreen()
            }
        )
    }

    private fun showNoInternetDialog() {
        showAlertDialogWithResources(
            heading = R.string.dl_no_internet_title,
            description = R.string.dl_no_internet_message
        )
    }

    private fun openHomeScreen() {
        // Widgets are refreshed with the application context, so the refresh does not hold a
        // reference to this fragment's activity.
        startActivity(IntentFactory.getInstance().createIntent(ActionDestination.HomeDestination, requireActivity()))
        MyWidgetProvider.updateWidgets(requireContext().applicationContext)
    }

    private fun showErrorDialog(viewEffect: LoginViewModel.ViewEffect.ShowLoginErrorDialog) {
        showAlertDialogWithText(description = viewEffect.message)
    }

    private fun showLinkDialog(viewEffect: LoginViewModel.ViewEffect.ShowOAuthErrorDialog) {
        showAlertDialogWithText(
            heading = viewEffect.title,
            description = viewEffect.message,
            primaryButton = viewEffect.onPrimaryText,
            primaryButtonAction = {
                Intent(requireActivity(), MobileWebActivity::class.java).apply {
                    // Whatever the OAuth error says, the button always opens the MOBILE_BA_COM web
                    // page; the effect only supplies the texts.
                    putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.MOBILE_BA_COM.id)
                    startActivity(this)
                }
            }
        )
    }

    private fun navigateToRegister() = navigateWithIntent(ActionDestination.RegisterDestination)

    // The forgotten-password page, opened as the register page is (by its web page type).
    private fun navigateToForgottenPassword() = startActivity(
        Intent(requireActivity(), MobileWebActivity::class.java)
            .putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, MobileWebEnum.FORGOTTEN_PASSWORD.id)
    )

    private fun navigateWithIntent(destination: ActionDestination) {
        // Both the hiding and the navigation are skipped when the fragment is detached, since
        // activity is then null.
        activity?.hideLoading()
        activity?.let {
            startActivity(IntentFactory.getInstance().createIntent(destination, it))
        }
    }

    /**
     * An empty full-size surface that covers the screen while renderState hides the form.
     */
    @Composable
    private fun LoadingInterstitial() = Surface(modifier = Modifier.fillMaxSize()) {}
}
