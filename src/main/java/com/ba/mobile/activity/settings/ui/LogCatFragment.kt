/*
 * Shows captured log text, puts environment identifiers in the toolbar and lets the user share the
 * logs through an email chooser. The view model's State drives the screen: render runs on each
 * emission, keeps the state's filename in logText for sharing, and toggles the progress bar and
 * send button. setupViews runs on each view creation, after the observer is attached.
 */
package com.ba.mobile.activity.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import unnamed.LogCatViewModel
import com.ba.mobile.databinding.LogcatFragBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppInfo
import unnamed.EmailHelper
import unnamed.EnvironmentManager
import unnamed.ErrorLogger
import com.ba.mobile.helpers.FragmentViewBindingDelegate as FragmentBindingDelegate
import unnamed.StringResourceIds
import unnamed.observe

@AndroidEntryPoint
class LogCatFragment: Hilt_LogCatFragment() {

    val binding by FragmentBindingDelegate(this, LogcatFragBinding::inflate)

    val viewModel by viewModels<LogCatViewModel>()

    /**
     * Holds the last State.filename seen by render; shareLogs sends it, or an empty string when it
     * is null.
     */
    private var logText: String? = null

    @Inject
    lateinit var environmentManager: EnvironmentManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.observe(
            viewLifecycleOwner,
        ) {
            render(it)
        }

        setupViews()
    }

    private fun setupViews() {
        val environmentName = environmentManager.getIdentityPoolId()
        val clientId: String = environmentManager.getClientId()
        val apiVersion: String = environmentManager.getApiVersion()

        // The subtitle is the identity pool id, client id and API version, separated by commas.
        binding.toolbar.subtitle = "$environmentName, $clientId, AWS: $apiVersion"

        binding.send.setOnClickListener {
            shareLogs(it)
        }
    }

    fun render(state: LogCatViewModel.State) {
        binding.send.visibility = if (state.filename != null) View.VISIBLE else View.GONE
        logText = state.filename

        // The spinner shows while logcat is null and hides once any text arrives, even an empty
        // string.
        binding.progressBar.visibility = if (state.logcat != null) View.GONE else View.VISIBLE

        state.logcat?.run {
            // An "error" extra on the launching intent takes precedence over the logcat text; this
            // return leaves render, not just the run block.
            if (requireActivity().intent.getStringExtra("error") != null) {
                binding.log.text = requireActivity().intent.getStringExtra("error")
                return
            }
            binding.log.text = this
        }
    }

    private fun shareLogs(view: View) {
        try {
            startActivity(
                Intent.createChooser(
                    EmailHelper.createTextIntent(
                        getString(
                            StringResourceIds.LOGCAT_BUILD,
                            getString(StringResourceIds.settings_logcat),
                            AppInfo.versionName
                        ),
                        getString(StringResourceIds.settings_logcat),
                        logText.orEmpty()
                    ),
                    getString(StringResourceIds.LOGCAT_CHOOSE_EMAIL)
                )
            )
        } catch (e: Exception) {
            // Any exception from building or starting the chooser is logged and not rethrown.
            ErrorLogger.logException(e)
        }
    }
}
