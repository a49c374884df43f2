/*
 * Runs a login screen where the user enters a booking reference and a last name, checks them, and
 * resolves the booking's passengers on a background thread. The outcome is then routed to a
 * passenger-selection screen, an error dialog, or finishing the host activity. launchLogin stores
 * the trimmed inputs in bookingReference and lastNameText. The analytics context and
 * openPassengerSelection read those fields later, so launchLogin must run before either of them
 * uses the values.
 */
package com.ba.mobile.activity.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.BritishAirwaysApplication
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import com.ba.mobile.databinding.SingleBookingLoginFragBinding
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import com.ba.mobile.ui.dlcomponents.DlInputField
import com.ba.mobile.ui.dlcomponents.DlProgressDialog
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import com.ba.mobile.widget.MyWidgetProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AnalyticsKey
import unnamed.AppSection
import unnamed.BookingPassengerResolver
import unnamed.BookingPassengerResolver.BookingPassengersResult
import unnamed.BookingSessionStore
import unnamed.DeepLinkRouter
import unnamed.InputValidator
import unnamed.LabelHolder
import unnamed.Logger3
import unnamed.ActionDestination
import unnamed.OraStringIds
import unnamed.ReviewPromptTracker
import unnamed.Screen
import unnamed.OraErrorException
import unnamed.StatefulItem
import unnamed.StringIds
import unnamed.NoOpRefreshListener.UiDecoupler

@AndroidEntryPoint
class SingleBookingLoginFragment :
    Hilt_SingleBookingLoginFragment() {
    /**
     * The delegate inflates the binding, and onCreateView returns its root as the fragment's view.
     */
    private val binding: SingleBookingLoginFragBinding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        SingleBookingLoginFragBinding.inflate(inflater)
    }

    @Inject
    lateinit var logger: Logger3


    @Inject
    lateinit var helper: LabelHolder

    /**
     * Stays empty until the first login attempt, so analytics sent before then carry an empty PNR
     * value.
     */
    private var bookingReference = ""

    @Inject
    lateinit var connectivityRepository: StatefulItem

    @Inject
    lateinit var loginSinglePNR: BookingPassengerResolver

    /**
     * Only launchLogin assigns this, and openPassengerSelection is reached only from its result,
     * so it is set before it is read.
     */
    private lateinit var lastNameText: String

    override fun getScreenSection(): AppSection = AppSection.SINGLE_LOGIN

    /**
     * Each call adds the PNR entry to a fresh context from the superclass, using the reference
     * from the most recent attempt.
     */
    override fun getAnalyticsContext(): MutableMap<String, Any> =
        super.getAnalyticsContext().apply {
            put(
                AnalyticsKey.PNR.contextDataKey,
                bookingReference
            )
        }

    override fun getScreenState(): Screen = Screen.BY_BOOKING_REF

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts. Only
     * RESULT_OK finishes the login, and any other result leaves the user on this form.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            finishLogin()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both inputs get the same listener, so an edit to either one re-checks whether the button
        // is enabled.
        binding.bookingRefInput.attachTextChangeListener()
        binding.lastNameInput.attachTextChangeListener()
        // The login and its analytics event run only when validateInput passes.
        binding.loginBtn.setOnClickListener {
            if (validateInput()) {
                hideKeyboard()
                launchLogin()
                trackEvent(
                    AnalyticsKey.LOGIN.contextDataKey,
                    analyticsContext
                )
            }
        }
    }

    /**
     * Declared inside the fragment so the listener can reach binding and BOOKING_REFERENCE_LENGTH.
     */
    fun DlInputField.attachTextChangeListener() {
        setOnTextChangedListener(object : DlInputField.OnTextChangedListener {

            override fun onTextChanged() {
                // The length is checked on untrimmed text. For example, "ABC12" (5 characters)
                // keeps the button disabled, while "ABC123" with any non-empty name enables it.
                binding.loginBtn.isEnabled =
                    binding.bookingRefInput.getText().length == BOOKING_REFERENCE_LENGTH && binding.lastNameInput.getText().isNotEmpty()
            }
        })
    }

    private fun launchLogin() {
        // The trimmed values are kept in fields so the analytics context and the
        // passenger-selection screen see what was actually submitted.
        lastNameText = binding.lastNameInput.getText().trim().toString()
        bookingReference = binding.bookingRefInput.getText().trim().toString()

        // Shown before the coroutine starts and dismissed at its end.
        val dialog = DlProgressDialog.newInstance(StringIds.loading)
        dialog.showSafely(parentFragmentManager, TAG + "loading")
        lifecycleScope.launch {
            run {
                try {
                    // If the host activity is not a UiDecoupler, this cast throws and the generic
                    // error dialog appears.
                    val activity = requireActivity() as UiDecoupler
                    val typedReference = binding.bookingRefInput.getText().trim().toString()
                    // The resolver runs on the IO dispatcher, and the result is handled back on
                    // the lifecycle scope's main thread, where dialogs and navigation are allowed.
                    val result = withContext(Dispatchers.IO) {
                        loginSinglePNR.resolveGroupBookingPassengers(
                            activity,
                            typedReference,
                            lastNameText
                        )
                    }
                    // Group bookings open passenger selection, pending bookings show the generic
                    // error, and completed bookings show the no-unique-name error. Legacy errors
                    // show the service's own texts, and a dismissed state finishes the login
                    // directly.
                    when (result) {
                        is BookingPassengersResult.GroupBookingPassengerRequired -> {
                            openPassengerSelection(
                                result.isGroupBooking,
                                result.passengers,
                                result.newBookingReference
                            )
                        }

                        is BookingPassengersResult.PendingBookingState ->
                            showGenericErrorDialog()

                        is BookingPassengersResult.CompletedBookingState ->
                            showNoUniqueNameErrorDialog()

                        is BookingPassengersResult.LegacyServiceError ->
                            showDialog(result.errorTitle, result.errorMessage)

                        is BookingPassengersResult.DismissedBookingState ->
                            finishLogin()
                    }

                } catch (e: Throwable) {
                    // Both branches log. An OraErrorException shows the title and message of
                    // its own type, and anything else shows the generic error. Nothing is
                    // rethrown.
                    when (e) {
                        is OraErrorException -> {
                            logger.log(e)
                            showDialog(
                                getString(e.type().errorTitleRes),
                                getString(e.type().errorMessageRes)
                            )
                        }

                        else -> {
                            logger.log(e)
                            showGenericErrorDialog()
                        }
                    }
                }
            }
            // Reached after both success and failure, because every throwable is caught inside
            // the try block.
            dialog?.dismiss()
        }
    }

    /**
     * Returns false and shows an error dialog with no button text when the code is rejected. If
     * anything throws, the error is logged and false is returned, so the click does nothing.
     */
    private fun validateInput(): Boolean {
        return try {
            val result = InputValidator.isValidCode(
                binding.bookingRefInput.getText()
            )

            if (!result) {
                val dialog = DlAlertDialog.newWithTexts(
                    getString(StringIds.log_err_booking_ref_title),
                    getString(StringIds.log_err_booking_ref_message),
                    null
                )
                dialog.showSafely(parentFragmentManager, TAG)
            }
            result
        } catch (e: Throwable) {
            logger.log(e)
            false
        }
    }

    /**
     * Reached from a RESULT_OK passenger selection or a DismissedBookingState. It clears session
     * bookings, refreshes widgets, counts the login and then closes the host activity.
     */
    fun finishLogin() {
        BookingSessionStore.instance.disposeAndClearSessionBookings()
        MyWidgetProvider.updateWidgets(BritishAirwaysApplication.instance)
        ReviewPromptTracker.incrementBookingLogins()
        requireActivity().finish()
    }

    fun showDialog(title: String, message: String) {
        // When connectivityRepository is not active, the no-internet dialog replaces the requested
        // title and message.
        if (!connectivityRepository.isActive()) {
            NoInternetDlDialog.newInstance(requireContext())
                .showDialog(parentFragmentManager)
        } else {
            val dialog =
                DlAlertDialog.newWithTexts(
                    title,
                    message,
                    getString(StringIds.close)
                )
            dialog.showSafely(parentFragmentManager, TAG)
        }
    }

    fun showGenericErrorDialog() {
        val title = getString(OraStringIds.ora_error_title_generic_service)
        val error = getString(OraStringIds.ora_error_message_try_again_generic)
        showDialog(title, error)
    }

    fun showNoUniqueNameErrorDialog() {
        val title = getString(StringIds.log_err_booking_no_uniques_name)
        val error = getString(StringIds.log_err_booking_no_uniques_name_message)
        showDialog(title, error)
    }


    /**
     * Uses the last-name field's window token. If the fragment has no activity, nothing happens.
     */
    fun hideKeyboard() {
        val windowToken = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        windowToken?.hideSoftInputFromWindow(binding.lastNameInput.windowToken, 0)
    }

    fun openPassengerSelection(
        isGroupBooking: Boolean,
        passengers: List<FullName>,
        newBookingReference: String,
    ) {
        val router = DeepLinkRouter.getInstance()
        // The passengers are copied into an ArrayList for the destination, along with the
        // resolver's new reference and the stored last name.
        val target =
            ActionDestination.PassengerSearchDestination(ArrayList(passengers), newBookingReference, lastNameText, isGroupBooking)
        val intent = router.createIntent(target, requireActivity())
        resultLauncher.launch(intent)
    }

    companion object {
        val TAG: String = SingleBookingLoginFragment::class.java.simpleName
        /**
         * The exact length the booking reference must have before the login button is enabled.
         */
        private const val BOOKING_REFERENCE_LENGTH: Int = 6
    }
}
