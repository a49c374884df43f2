/*
 * Collects a first name for a group booking whose reference and last name are supplied by the host
 * through setPaxSelectionData, matches it against the known passenger list, and asks the shared
 * view model to log in when exactly one passenger matches. setPaxSelectionData writes to bound
 * fields and subscribes to the booking stream, whose status drives the progress dialog and error
 * handling. The continue button runs validation first (connectivity, the first-name field, then
 * the booking reference), and the name match itself waits until the view is resumed.
 */
package com.ba.mobile.activity.account.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import com.ba.mobile.ui.dlcomponents.DlProgressDialog
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.BookingsViewModel
import unnamed.ConnectivityRepository
import unnamed.DocumentCharacterMapper
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.GroupBookingPaxSelectFragBinding
import unnamed.InputValidator
import unnamed.Resource
import unnamed.ResourceStatusHandler
import unnamed.StringResourceIds
import unnamed.hideKeyboard
import unnamed.setAccessibilityLabel
import unnamed.normalizeName

@AndroidEntryPoint
class GroupBookingPaxSelectFragment : Hilt_GroupBookingPaxSelectFragment() {

    // The binding's inflate method is looked up reflectively by name
    private val binding: GroupBookingPaxSelectFragBinding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        GroupBookingPaxSelectFragBinding::class.java
            .getMethod("c", LayoutInflater::class.java)
            .invoke(null, inflater) as GroupBookingPaxSelectFragBinding
    }
    /**
     * Scoped to the host activity, so booking state is shared with it and with its other
     * fragments.
     */
    private val viewModel: BookingsViewModel by activityViewModels()
    /**
     * Created once per fragment and reused; it is dismissed on every status other than LOADING.
     */
    private val progressDialog: DlProgressDialog = DlProgressDialog.newInstance(StringResourceIds.loading)
    /**
     * Parallel lists rebuilt on each validation, where the value at index i pairs with the label
     * at index i.
     */
    private val inputValues: ArrayList<Any> = arrayListOf()
    private val inputLabels: ArrayList<String> = arrayListOf()

    @Inject
    lateinit var documentCharacterMapper: DocumentCharacterMapper

    @Inject
    lateinit var resourceErrorUIHandler: ResourceStatusHandler

    @Inject
    lateinit var connectivityRepository: ConnectivityRepository

    /**
     * Stays empty until setPaxSelectionData runs, so every entered name would then count zero
     * matches.
     */
    private var passengers: List<FullName> = arrayListOf()
    /**
     * Both lateinit fields are set only in setPaxSelectionData, which must run before continue is
     * tapped, because launchLogin reads bookingRef and lastName.
     */
    private lateinit var lastName: String
    private lateinit var bookingRef: String

    companion object {
        private val TAG: String? = GroupBookingPaxSelectFragment::class.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ScrollView = binding.root

    override fun getScreenSection(): AppSection {
        return AppSection.LOGIN
    }

    override fun getScreenState(): AppScreen {
        return AppScreen.GROUP_PAX_SELECTION
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.loginBtn.run {
            setAccessibilityLabel(text.toString())
            setOnClickListener {
                onContinueClick()
            }
        }
    }

    fun setPaxSelectionData(
        bookingReference: String,
        lastName: String,
        passengers: List<FullName>
    ) {
        this.passengers = passengers
        binding.bookingRefEdtTxt.setText(bookingReference)
        binding.lastnameEdtTxt.setText(lastName)
        this.lastName = lastName
        bookingRef = bookingReference
        // The fragment is the lifecycle owner, so updates reach handleBookingResourceUpdate only
        // while it is active.
        viewModel.getBookingLiveData(bookingRef).observe(this, ::handleBookingResourceUpdate)
    }

    private fun launchLogin() {
        // Suspends until the view is resumed and is cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // Despite its name, this holds the normalized text of the first-name field.
            val enteredLastName =
                binding.firstNameEdtTxt.text.toString().normalizeName()

            // Only the comparison uses the mapper's raw value; loginPNR receives the unmapped
            // normalized text.
            val firstName =
                documentCharacterMapper.map(enteredLastName).rawValue

            // Search list of pax for matching first name
            val namesMatchingFirstName =
                passengers.count { paxsFullName ->
                    paxsFullName.firstName.equals(
                        firstName,
                        true
                    )
                }

            when {
                // The match ignores case. With passengers Ann Lee, Ann Lee and Bob Lee, entering
                // "ann" counts 2 and shows the duplicate dialog, "bob" counts 1 and logs in, and
                // "cy" counts 0.
                namesMatchingFirstName == 0 -> {
                    showFirstNameNotFoundDialog()
                }
                namesMatchingFirstName > 1 -> {
                    showDuplicateNameDialog()
                }
                else -> {
                    // Arguments go in this order: the reference, the entered first name, then the
                    // last name stored from setPaxSelectionData.
                    viewModel.loginPNR(
                        bookingRef,
                        enteredLastName,
                        lastName
                    )
                }
            }
        }
    }

    private fun handleBookingResourceUpdate(bookingRecordResource: Resource<BookingRecord>) {
        // SUCCESS also dismisses the dialog, and it needs no further handling here.
        if (bookingRecordResource.status.equals("LOADING").not()) {
            progressDialog.dismiss()
        }
        when (bookingRecordResource.status) {
            "LOADING" -> {
                // The suffix keeps this tag distinct from the alert dialogs, which use the plain
                // TAG.
                progressDialog.showSafely(parentFragmentManager, TAG + "Loading")
            }
            "ERROR" -> {
                // Error display is delegated to the injected handler, which receives the activity.
                resourceErrorUIHandler.handleResourceStatus(bookingRecordResource, requireActivity())
            }
            else -> {}
        }
    }

    private fun showFirstNameNotFoundDialog() {
        DlAlertDialog.newWithMessage(
            getString(StringResourceIds.log_err_booking_firstname_not_found_message),
        ).showSafely(parentFragmentManager, TAG)
    }

    private fun showDuplicateNameDialog() {
        DlAlertDialog.newWithMessage(
            getString(StringResourceIds.log_err_booking_duplicate_name_message),
        ).showSafely(
                parentFragmentManager, TAG
            )
    }

    /**
     * The keyboard is hidden and login starts only after every check passes.
     */
    private fun onContinueClick() {
        if (validateInput()) {
            hideKeyboard()
            launchLogin()
        }
    }

    private fun validateInput(): Boolean {
        inputValues.clear()
        inputLabels.clear()
        inputValues.add(binding.firstNameEdtTxt.text.toString())
        inputLabels.add(resources.getString(StringResourceIds.log_single_first_name))

        var isInputValid: Boolean
        // When offline, the no-internet dialog is shown and both the field validation and the
        // reference check are skipped.
        if (connectivityRepository.isActive()) {
            isInputValid = InputValidator.showValidationErrors(
                activity,
                inputValues,
                inputLabels,
                StringResourceIds.log_missing_title
            )
        } else {
            NoInternetDlDialog.newInstance(requireContext()).showDialog(parentFragmentManager)
            isInputValid = false
        }
        // The reference check runs only after the earlier checks pass. If it fails, it shows its
        // own alert and the result becomes false.
        if (isInputValid) {
            val isValidCode =
                InputValidator.isValidCode(binding.bookingRefEdtTxt.text.toString())
            isInputValid = isValidCode
            if (!isValidCode) {
                DlAlertDialog.newWithMessage(
                    getString(StringResourceIds.log_err_booking_ref_message)
                ).showSafely(
                        (parentFragmentManager), TAG
                    )
            }
        }
        return isInputValid
    }
}
