/*
 * Shows a web page in a WebView that has JavaScript and DOM storage turned on, and turns the view
 * model's side effects into dialogs or into moves to other screens. The view model's states go to
 * render and its side effects go to handleSideEffect, both observed on the view lifecycle. render
 * keeps the latest LoadUrl state in loadState. The WebViewClient then sends each page start and
 * each URL load to that state's callbacks. Dialog buttons call back into the side effect. The
 * navigation effects start another activity and finish this one.
 */
package com.ba.mobile.activity.web.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import com.ba.mobile.R
import com.ba.mobile.activity.bookings.QuickCheckinActivity
import com.ba.mobile.activity.web.presentation.MobileWebViewModel
import com.ba.mobile.enums.IntentExtraEnum
import unnamed.LayoutIds3
import unnamed.MobileWebFragmentBinding
import unnamed.MobileWebSideEffect
import unnamed.MobileWebState
import unnamed.StringResourceIds
import unnamed.WebPageType
import unnamed.observe

/**
 * The start destination of the mobile web graph: shows the page that MobileWebViewModel works
 * out from the activity's extras (its arguments), and acts on the view model's side effects.
 */
internal class MobileWebFragment : Hilt_MobileWebFragment(LayoutIds3.mobile_web_fragment) {

    private val viewModel: MobileWebViewModel by viewModels()

    private var binding: MobileWebFragmentBinding? = null

    /**
     * Set on every LoadUrl render, even when there is no view. The WebViewClient callbacks always
     * use the most recent state's handlers, and stay silent until the first LoadUrl.
     */
    private var loadState: MobileWebState.LoadUrl? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local binding is the one captured by the WebViewClient callbacks. The field is what
        // render reads, and onDestroyView clears it.
        val binding = MobileWebFragmentBinding.bind(view).also { binding = it }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                binding.webViewProgressBar.visibility = View.VISIBLE
                loadState?.onPageStarted?.invoke(url)
            }

            override fun onPageFinished(view: WebView, url: String) {
                binding.webViewProgressBar.visibility = View.GONE
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the WebView load the URL itself. The state's callback is
                // only told about the URL and cannot block it.
                loadState?.onUrlLoad?.invoke(url)
                return false
            }
        }
        // Tied to viewLifecycleOwner, so states and effects are delivered only while the view
        // exists.
        viewModel.observe(viewLifecycleOwner, onState = ::render, onSideEffect = ::handleSideEffect)
    }

    override fun onDestroyView() {
        // Cleared so that a later render finds no view and returns early instead of touching a
        // destroyed WebView.
        binding = null
        super.onDestroyView()
    }

    private fun render(state: MobileWebState) {
        when (state) {
            is MobileWebState.Initial -> Unit
            is MobileWebState.SsoLogin -> state.startSso(requireActivity())
            is MobileWebState.LoadUrl -> {
                // Stored before the null check, so the callbacks are up to date even when the load
                // itself is skipped.
                loadState = state
                val webView = binding?.webView ?: return
                // Empty when the URL has no '?'. For example, "pay?a=1&b=2" gives the query
                // "a=1&b=2", which is posted as the body to "pay". Without a query, even a post
                // page goes through loadUrl.
                val query = state.url.substringAfter('?', "")
                if (state.isPostMethod && query.isNotEmpty()) {
                    // A post page gets its query as the form body.
                    webView.postUrl(state.url.substringBefore('?'), query.toByteArray())
                } else {
                    webView.loadUrl(state.url)
                }
            }
        }
    }

    private fun handleSideEffect(sideEffect: MobileWebSideEffect) {
        // NoConnection and ShowCheckInNotCompleted cannot be dismissed, so the user must press one
        // of their buttons. Pressing OK in the NoConnection dialog closes the activity. The cookie
        // dialog can be cancelled, and cancelling it calls onDismiss.
        when (sideEffect) {
            is MobileWebSideEffect.NoConnection -> AlertDialog.Builder(requireContext())
                .setTitle(StringResourceIds.dl_no_internet_title)
                .setMessage(StringResourceIds.dl_no_internet_message)
                .setPositiveButton(R.string.ok) { _, _ -> requireActivity().finish() }
                .setCancelable(false)
                .show()

            is MobileWebSideEffect.GoToContactForm -> {
                startActivity(
                    Intent(requireContext(), MobileWebActivity::class.java)
                        .putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.CONTACT.id)
                )
                // Finished after the new activity starts, so Back does not return to this page.
                requireActivity().finish()
            }

            is MobileWebSideEffect.GoToCheckIn -> {
                startActivity(
                    Intent(requireContext(), QuickCheckinActivity::class.java)
                        .putExtra(IntentExtraEnum.FLIGHT_ID.key, sideEffect.orderId)
                        .putExtra(IntentExtraEnum.BOOKING_REFERENCE.key, sideEffect.lastName)
                )
                requireActivity().finish()
            }

            is MobileWebSideEffect.ShowCheckInNotCompleted -> AlertDialog.Builder(requireContext())
                .setMessage(StringResourceIds.mfl_boardingpassdownload_prompt)
                .setNegativeButton(StringResourceIds.no) { _, _ -> sideEffect.onNo() }
                .setPositiveButton(StringResourceIds.yes) { _, _ -> sideEffect.onYes() }
                .setCancelable(false)
                .show()

            is MobileWebSideEffect.ShowCookieConsent -> AlertDialog.Builder(requireContext())
                .setTitle(StringResourceIds.cookie_consent_title)
                .setMessage(StringResourceIds.cookie_consent_message)
                .setPositiveButton(StringResourceIds.cookie_consent_primary_button) { _, _ -> sideEffect.onAcceptAll() }
                .setNegativeButton(StringResourceIds.cookie_consent_secondary_button) { _, _ -> sideEffect.onEssentialOnly() }
                .setOnCancelListener { sideEffect.onDismiss() }
                .show()
        }
    }
}
