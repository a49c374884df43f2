/*
 * Shows a voucher form dialog that takes an email, a last name and a voucher code, checks each
 * field as it changes, and sends an apply request through VoucherViewModel. The three validators
 * return null for valid input or an error message otherwise, and both the per-field error
 * listeners and the submit-button enabling use that contract. The view model's applyResult and
 * errors streams are observed from onAttach. They drive a shared loading state that LOADING sets
 * and resetLoadingState clears. Messages go through showMessage, which turns known phrases into
 * links handled by openLink.
 */
package com.ba.mobile.activity.book.dialog

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.ba.mobile.common.errorhandling.Errors
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.selling.voucher.model.network.ApplyVoucherRequest
import com.ba.mobile.selling.voucher.model.network.VoucherResponse
import com.ba.mobile.ui.dlcomponents.DlInputField
import javax.inject.Inject
import unnamed.AccessibilityAction
import unnamed.AccessibilityUtil
import unnamed.ActionDestination
import unnamed.AdobeAnalyticsGlobalDataProvider
import unnamed.AnalyticsManager
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.ApplyVoucherBinding
import unnamed.ArrayResources
import unnamed.BookingPreferencesHelper
import unnamed.ColorResources
import unnamed.DateTimeFormatter
import unnamed.FareQuoteState
import unnamed.LaunchIntentFactory
import unnamed.Resource
import unnamed.StringRes
import unnamed.StringResourceIds
import unnamed.StringResources
import unnamed.StyleIds
import unnamed.ViewIds
import unnamed.VoucherCache
import unnamed.VoucherErrorCode
import unnamed.VoucherErrorUIHandler
import unnamed.VoucherViewModel
import unnamed.VoucherViewModelFactory
import unnamed.applyClickableSpans
import unnamed.isValidName

class ApplyVoucherDialog : Hilt_ApplyVoucherDialog<ApplyVoucherBinding>() {

    @Inject
    lateinit var voucherViewModelFactory: VoucherViewModelFactory

    @Inject
    lateinit var helper: BookingPreferencesHelper

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var voucherErrorUIHandler: VoucherErrorUIHandler

    @Inject
    lateinit var adobeAnalyticsGlobalDataProvider: AdobeAnalyticsGlobalDataProvider

    @Inject
    lateinit var dateTimeFormatter: DateTimeFormatter

    /**
     * Created in onAttach; submitVoucher relies on it being set before the submit button can be
     * clicked.
     */
    private lateinit var voucherViewModel: VoucherViewModel

    /**
     * Stays null until onViewCreated looks it up, so the ?. calls that toggle it do nothing before
     * then.
     */
    private var closeButton: View? = null

    /**
     * Reverses each of the three changes made by the LOADING branch of handleApplyResponse, so the
     * dialog can be closed and cancelled again.
     */
    private fun resetLoadingState() {
        getContentBinding().submitButton.showProgress = false
        closeButton?.isEnabled = true
        isCancelable = true
    }

    private fun validateEmail(): String? {
        val email = getContentBinding().email.getText()

        // A blank value fails before the pattern runs; Patterns.EMAIL_ADDRESS must match the whole
        // text, so trailing characters after a valid address fail too.
        if (email.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return getString(StringResources.voucher_validation_email)
        }

        return null
    }

    private fun validateLastName(): String? {
        if (!getContentBinding().lastName.getText().isValidName()) {
            return getString(StringResources.voucher_validation_last_name)
        }

        return null
    }

    private fun validateVoucherCode(): String? {
        val voucherCode = getContentBinding().voucherCode.getText()
        // Regex.matches needs the entire text to match, so only three digits, a hyphen and ten
        // digits pass: "123-4567890123" is accepted, while "123-456789012" (nine digits after the
        // hyphen) is rejected.
        if (!Regex("([0-9]{3})(-)([0-9]{10})$").matches(voucherCode)) {
            return getString(StringResources.voucher_validation_code)
        }

        return null
    }

    /**
     * Only the first entry of the error list decides the message. A null or empty list, a null codeAlias,
     * or the FAREQUOTE_DATAHOLDER_NOT_FOUND case with no context all leave handled null, so the
     * generic message is shown instead.
     */
    private fun showVoucherErrors(error: Errors) {
        val errors = error.errors

        if (!errors.isNullOrEmpty()) {
            // The codeAlias may be null, which skips the let block and leads to the generic
            // message below.
            val errorCode = errors[0].codeAlias

            val handled = errorCode?.let { code ->
                when (val voucherErrorCode = VoucherErrorCode.fromCode(code)) {
                    VoucherErrorCode.FAREQUOTE_DATAHOLDER_NOT_FOUND -> {
                        context?.let { voucherErrorUIHandler.showError(it, error) }
                    }
                    else -> {
                        val errorMessage = when (voucherErrorCode) {
                            VoucherErrorCode.FLIGHT_DATE_PAST_VOUCHER_EXPIRY -> {
                                // The first error's reasonAlias is formatted as a date and passed
                                // as the format argument of the title string.
                                val formattedDate = dateTimeFormatter.formatDate(errors[0].reasonAlias)
                                getString(voucherErrorCode.errorTitleResource, formattedDate)
                            }
                            else -> {
                                // -1 marks a code with no body text. Title and body are joined
                                // as they are: each title so joined ends with ". ".
                                if (voucherErrorCode.errorBodyResource != -1) {
                                    getString(voucherErrorCode.errorTitleResource) + getString(voucherErrorCode.errorBodyResource)
                                } else {
                                    getString(voucherErrorCode.errorTitleResource)
                                }
                            }
                        }
                        showMessage(true, errorMessage)
                    }
                }
            }

            // Every branch that runs inside let yields a non-null value, so handled is null only
            // when the code is null or the context is gone.
            if (handled == null) {
                showMessage(true, getString(StringResources.voucher_error_something_went_wrong))
            }
        } else {
            showMessage(true, getString(StringResources.voucher_error_something_went_wrong))
        }

        // Runs on every path, so the loading state always ends even when only the generic message
        // was shown.
        resetLoadingState()
    }

    /**
     * Status is compared as a string, so a status outside these four values changes nothing.
     */
    private fun handleApplyResponse(response: Resource<VoucherResponse>) {
        when (response.status) {
            "SUCCESS" -> {
                resetLoadingState()
                showMessage(false)
                val bundle = Bundle()
                // Whoever reads the dialog's result must use this same key; the result is set
                // before dismiss so it is in place when the dialog closes.
                bundle.putParcelable("DATA_APPLIED_VOUCHER", response.data)
                setResultData(bundle)
                dismiss()
            }
            "ERROR" -> {
                // Validation errors aren't handled here
                // These are handled by the errors livedata
                resetLoadingState()
                showMessage(true, getString(StringResources.voucher_error_something_went_wrong))
            }
            "NO_INTERNET" -> {
                resetLoadingState()

                // The message is only shown while a context is attached.
                context?.let {
                    showMessage(true, getString(StringRes.err_connection))
                }
            }
            "LOADING" -> {
                // While a request is running, the close button and cancel-by-back/outside are
                // disabled so the dialog cannot be dismissed mid-request.
                getContentBinding().submitButton.showProgress = true
                closeButton?.isEnabled = false
                isCancelable = false
            }
        }
    }

    override fun inflateContent(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean
    ): ApplyVoucherBinding {
        return ApplyVoucherBinding.inflate(
            inflater,
            container,
            attachToRoot
        )
    }

    private fun submitVoucher() {
        // The three field values are sent exactly as typed, and the currency comes from the
        // FareQuoteState singleton rather than the form.
        val request = ApplyVoucherRequest(
                lastName = getContentBinding().lastName.getText(),
                emailAddress = getContentBinding().email.getText(),
                voucherIdentifier = getContentBinding().voucherCode.getText(),
                currencyCode = FareQuoteState.getInstance().currencyCode
        )

        voucherViewModel.applyVoucher(request)
    }

    /**
     * Maps tapped link text to a destination: an exact case-insensitive match with the terms text
     * opens terms and conditions; otherwise any contact-us variant found inside the text opens the
     * contact page; if neither matches, nothing is launched.
     */
    private fun openLink(hyperlinkedText: String) {
        val context = context ?: return
        val intent = when {
            hyperlinkedText.equals(resources.getString(StringResourceIds.terms_and_conditions_old), true) -> {
                LaunchIntentFactory.getInstance().createIntent(ActionDestination.UrlDestination(UrlEnum.TERMS_AND_CONDITIONS.getTranslatedUrl()), context)
            }
            else -> {
                val contactUs = resources.getStringArray(ArrayResources.different_contact_us_usages).toList()
                // findAnyOf returns the first matching phrase with its index, or null when none of
                // the variants occur.
                when (hyperlinkedText.findAnyOf(contactUs, 0, true)) {
                    null -> null
                    else -> LaunchIntentFactory.getInstance().createIntent(ActionDestination.UrlDestination(UrlEnum.CONTACT.translatedUrl), context)
                }
            }
        }

        intent?.let {
            context.startActivity(it)
        }
    }

    /**
     * Any change in any of the three fields re-runs all three validators, so for example a valid
     * email and code with an invalid last name keeps submit disabled.
     */
    private fun bindValidationListener(view: DlInputField) {
        view.setOnTextChangedListener(object: DlInputField.OnTextChangedListener {
            override fun onTextChanged() {
                getContentBinding().submitButton.isEnabled = validateEmail() == null && validateLastName() == null && validateVoucherCode() == null
            }
        })
    }

    /**
     * Each field asks its listener for an error message; a null return means no error is shown.
     */
    private fun setupViews() {
        getContentBinding().email.setOnErrorListener(object : DlInputField.OnErrorListener {
            override fun getErrorMessage() = validateEmail()
        })

        getContentBinding().lastName.setOnErrorListener(object : DlInputField.OnErrorListener  {
            override fun getErrorMessage() = validateLastName()
        })

        getContentBinding().voucherCode.setOnErrorListener(object : DlInputField.OnErrorListener {
            override fun getErrorMessage() = validateVoucherCode()
        })

        bindValidationListener(getContentBinding().lastName)
        bindValidationListener(getContentBinding().voucherCode)
        bindValidationListener(getContentBinding().email)

        getContentBinding().submitButton.setOnClickListener { submitVoucher() }

        getContentBinding().submitButton.accessibilityDelegate = AccessibilityAction(StringResourceIds.Continue,
                StringResources.voucher_check_form)

        // With, for example, a count of 2, both views are shown and the message is formatted with
        // 2; a count of 0 or less hides both.
        val voucherCount = VoucherCache.count
        if (voucherCount > 0) {
            getContentBinding().transferableContainer.visibility = View.VISIBLE
            getContentBinding().transferableMessage.apply {
                visibility = View.VISIBLE
                text = getString(StringResources.voucher_transferable_message, voucherCount)
            }
        } else {
            getContentBinding().transferableContainer.visibility = View.GONE
            getContentBinding().transferableMessage.visibility = View.GONE
        }
    }

    /**
     * A null message only toggles the visibility of the message and icon; the success path uses
     * this to hide a previous error.
     */
    private fun showMessage(show: Boolean, message: String? = null) {
        val visibility = if (show) View.VISIBLE else View.GONE
        getContentBinding().errorMessage.visibility = visibility
        getContentBinding().errorIcon.visibility = visibility

        if (message != null) {
            // The link candidates are the contact-us variants plus the terms text, the same
            // phrases openLink knows how to route.
            val contactUs = resources.getStringArray(ArrayResources.different_contact_us_usages).toMutableList()
            val termsAndConditions = resources.getString(StringResourceIds.terms_and_conditions_old)
            contactUs.add(termsAndConditions)

            context?.let {
                val hyperlinkedMessage = message.applyClickableSpans(contactUs, ContextCompat.getColor(it, ColorResources.dl_highlightBlue_highlightBlue)) { hyperlinkedText ->
                    openLink(hyperlinkedText)
                }
                getContentBinding().errorMessage.apply {
                    text = hyperlinkedMessage
                    movementMethod = LinkMovementMethod.getInstance()
                    isLongClickable = false

                    // With an accessibility service on, the whole text view becomes one click
                    // target that opens the first phrase found, instead of relying on the inline
                    // spans; when no phrase is present it is made not clickable.
                    if (AccessibilityUtil.hasEnabledAccessibilityService(this.context)) {
                        val substringFormatted = hyperlinkedMessage.findAnyOf(contactUs, ignoreCase = true)
                        when (substringFormatted) {
                            null -> isClickable = false
                            else -> {
                                accessibilityDelegate = AccessibilityAction(StringRes.accessibility_tap_open)
                                setOnClickListener {
                                    openLink(substringFormatted.second)
                                }
                                linksClickable = false
                                isClickable = true
                            }
                        }
                    }
                }
                // The plain message is announced rather than the span-formatted version.
                getContentBinding().errorMessage.announceForAccessibility(message)
            }
        }
    }

    /**
     * The view model and its observers are set up here with the dialog as lifecycle owner, before
     * any view exists; both callbacks reach into the content binding.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        voucherViewModel = ViewModelProvider(this, voucherViewModelFactory)[VoucherViewModel::class.java]
        voucherViewModel.applyResult.observe(this) {
            handleApplyResponse(it)
        }

        voucherViewModel.errors.observe(this) {
            showVoucherErrors(it)
        }
    }

    /**
     * Saves the three field texts under the keys that onViewCreated reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("EXTRA_EMAIL", getContentBinding().email.getText())
        outState.putString("EXTRA_LAST_NAME", getContentBinding().lastName.getText())
        outState.putString("EXTRA_VOUCHER_CODE", getContentBinding().voucherCode.getText())

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            attributes?.apply {
                windowAnimations = StyleIds.DialogAnimationSlideUpDown
            }
        }

        // Runs before the saved texts are restored below, so the fields' listeners are already
        // bound when setText is called.
        setupViews()

        // Looked up in the dialog's own view by id; if no view has that id, it stays null.
        closeButton = view.findViewById(ViewIds.action_close)

        savedInstanceState?.let {
            it.getString("EXTRA_EMAIL", null)?.let {
                getContentBinding().email.setText(it)
            }

            it.getString("EXTRA_LAST_NAME", null)?.let {
                getContentBinding().lastName.setText(it)
            }

            it.getString("EXTRA_VOUCHER_CODE")?.let {
                getContentBinding().voucherCode.setText(it)
            }
        }

        // Registered on every onViewCreated, with the heading passed to createScrollListener.
        getContentBinding().scrollView.viewTreeObserver.addOnScrollChangedListener(
                createScrollListener(getContentBinding().addVoucherHeading))

        // Logs the screen once for each time the view is created, using the current global
        // analytics attributes.
        analyticsManager.logTransaction(AppSection.LOOK.appSection,
                AppScreen.APPLY_VOUCHER.screenState,
                null,
                adobeAnalyticsGlobalDataProvider.attributes)
    }

    companion object {
        @JvmField
        val TAG: String = ApplyVoucherDialog::class.java.simpleName

        /**
         * Sets an empty value under "EXTRA_TITLE" in the arguments; no other arguments are set.
         */
        @JvmStatic
        fun newInstance(): ApplyVoucherDialog {
            val instance = ApplyVoucherDialog()
            val args = Bundle()
            args.putString("EXTRA_TITLE", "")
            instance.arguments = args

            return instance
        }
    }
}
