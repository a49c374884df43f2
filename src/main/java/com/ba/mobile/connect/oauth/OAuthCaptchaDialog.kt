package com.ba.mobile.connect.oauth

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.StyleRes
import unnamed.AppLogger
import unnamed.OAuthCaptchaBinding
import unnamed.StringResources
import unnamed.StyleResources

/**
 * Context must be non-null: the constructor throws on null before the dialog is built.
 */
class OAuthCaptchaDialog(
    context: Context?,
    @StyleRes themeResId: Int,
    private val url: String,
    private val oAuthHelper: OAuthHelper,
) : Dialog(context!!, themeResId) {

    companion object {
        const val URL_HASH = "#"
        const val URL_AMP = "&"
        const val URL_EQUALS = "="
        const val URL_ERROR_STRING = "error"
        const val RESPONSE_TYPE_CODE = "code"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hide title
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val binding = OAuthCaptchaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureWindow()

        // Cancellable by tapping outside it
        setCanceledOnTouchOutside(true)
        configureWebView(binding)
    }

    /**
     * Configures window properties for the dialog, setting its gravity
     * and applying the appropriate animation style.
     */
    private fun configureWindow() {
        val window = window!!
        val wlmp: WindowManager.LayoutParams = window.attributes
        // Anchors the dialog to the bottom of the screen and gives it the shared dialog animation.
        wlmp.gravity = Gravity.BOTTOM
        wlmp.windowAnimations = StyleResources.DialogAnimation
    }

    private fun configureWebView(binding: OAuthCaptchaBinding) {
        // Enable Javascript
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = true

        binding.webView.loadUrl(url)
        binding.webView.webViewClient = object : WebViewClient() {
            // Returning true stops the WebView loading a URL that contains "#". Other URLs are
            // left to the WebView, even though the dialog closes.
            override fun shouldOverrideUrlLoading(view: WebView, resourceRequest: WebResourceRequest): Boolean {
                val url = resourceRequest.url.toString()
                return handleResourceUrl(url)
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                val errorMessage = context.getString(
                    StringResources.oauth_error_text,
                    consoleMessage.message(),
                    consoleMessage.lineNumber(),
                    consoleMessage.sourceId()
                )
                AppLogger.error(errorMessage)
                // Returning false lets the WebView's default console handling run as well as the
                // logging.
                return false
            }
        }
    }

    /**
     * Dispatches a URL to either handle a redirect or cancel the operation.
     *
     * Performs the following:
     * 1. Checks for the presence of the hash symbol ("#") in the URL.
     * 2. If the hash is present:
     *    - Passes the URL to `handleRedirect`.
     * 3. If the hash is not present:
     *    - Passes the URL to `handleCancel`.
     *
     * @param resourceRequestUrl The resource request URL to dispatch.
     * @return `true` if the URL contains a hash and was handled as a redirect; `false` otherwise.
     */
    private fun handleResourceUrl(resourceRequestUrl: String): Boolean {
        // Any "#" anywhere in the URL marks it as the redirect that carries the result.
        val hasHash = resourceRequestUrl.contains(URL_HASH)

        if (hasHash) {
            handleRedirect(resourceRequestUrl)
            return true
        }

        handleCancel(resourceRequestUrl)
        return false
    }

    /**
     * Handles a redirect URL by extracting authentication-related information
     * and updating state accordingly.
     *
     * Performs the following:
     * 1. Checks if the redirect URL contains an error string.
     * 2. If an error string is present:
     *    - Passes the URL to `handleRedirect` of the `OAuthCaptchaManager` instance.
     * 3. If no error string is present:
     *    - Extracts the code from the URL.
     *    - Updates the token and secret in the OAuth helper.
     *    - Requests a new token using the `OAuthCaptchaManager` instance.
     * 4. Closes the dialog.
     *
     * @param redirectUrl -> The redirect URL containing authentication information.
     */
    private fun handleRedirect(redirectUrl: String) {
        // Matches "error" anywhere in the URL, including inside a code value.
        if (redirectUrl.contains(URL_ERROR_STRING)) {
            OAuthCaptchaManager.getInstance().handleRedirect(redirectUrl)
        } else {
            val responseCode = extractCode(redirectUrl)
            // The token and the secret both receive the same extracted value.
            oAuthHelper.setToken(responseCode)
            oAuthHelper.setTokenSecret(responseCode)

            OAuthCaptchaManager.getInstance().requestToken()
        }

        dismissDialog()
    }

    /**
     * Closes the dialog when the operation is canceled.
     *
     * Performs the following:
     * 1. Checks if the redirect URL contains an error string.
     * 2. If no error string is present:
     *    - Calls the `cancel` method of the `OAuthCaptchaManager` instance.
     * 3. Closes the dialog.
     *
     * @param redirectUrl The redirect URL to check for an error string.
     */
    private fun handleCancel(redirectUrl: String) {
        // A URL with neither "#" nor "error" cancels through the manager. A URL that has "error"
        // but no "#" only closes the dialog.
        if (!redirectUrl.contains(URL_ERROR_STRING)) {
            OAuthCaptchaManager.getInstance().cancel()
        }

        dismissDialog()
    }

    /**
     * Extracts the code from a given URL.
     *
     * Performs the following:
     * 1. Finds the index of the first occurrence of the hash symbol ("#") in the URL.
     * 2. Extracts the substring starting from the hash symbol to the end of the URL.
     * 3. If the resulting substring contains the response type code:
     *    - Finds the index of the first occurrence of the equals symbol ("=")
     *      in the substring.
     *    - Returns the substring starting after the equals symbol to the end
     *      of the original substring.
     * 4. Else:
     *    - Finds the index of the first occurrence of the ampersand symbol ("&")
     *      in the substring.
     *    - Returns the substring starting after the equals symbol up to the ampersand symbol.
     *
     * @param url -> The URL from which to extract the code.
     * @return The extracted code.
     */
    private fun extractCode(url: String): String {
        // Example: "cb#code=abc" gives "#code=abc", then "abc". Only the first "=" counts, so
        // "#code=a=b" gives "a=b". Without "code", "cb#t=abc&s=1" gives "abc". That branch needs
        // an "&" after the first "=", or substring throws.
        val urlString = url.substring(url.indexOf(URL_HASH))
        return if (urlString.contains(RESPONSE_TYPE_CODE)) {
            urlString.substring(urlString.indexOf(URL_EQUALS) + 1)
        } else {
            urlString.substring(
                urlString.indexOf(URL_EQUALS) + 1,
                urlString.indexOf(URL_AMP)
            )
        }
    }

    private fun dismissDialog() {
        dismiss()
    }
}
