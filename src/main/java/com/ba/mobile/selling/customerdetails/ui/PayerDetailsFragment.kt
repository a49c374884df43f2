/*
 * Shows the payer details form and keeps it in step with PayerDetailsViewModel, which sends both
 * screen states and one-off actions through observe. renderState switches between a loading view
 * and the form, then fills the header, names, email, phone and business programme sections from
 * the state. Edits typed into each input flow back through text watchers into the view model's
 * update methods. Each watcher is kept in a field so the next render can detach it before adding a
 * new one. Actions from the view model either show an alert dialog or start another activity.
 */
package com.ba.mobile.selling.customerdetails.ui

import android.content.Intent
import com.ba.mobile.selling.payments.ui.PaymentActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.ba.mobile.activity.book.nfs.NFSModalActivity
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.ModalTypeEnum
import com.ba.mobile.enums.PassengerTypeLegacy
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import unnamed.AvailabilitySession
import unnamed.CustomerDetailsPayerDetailsBinding
import unnamed.DebouncedClickListener
import unnamed.DropDownItemsList
import unnamed.EmailField
import unnamed.BusinessProgramField
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.PayingPassengerNameFields
import unnamed.PayerDetailsHeader
import unnamed.PayerDetailsViewModel
import unnamed.MenuEntry
import unnamed.MobilePhoneField
import unnamed.ModalDialog
import unnamed.LayoutIds3
import unnamed.ViewIds
import unnamed.StringResourceIds
import unnamed.StringResources
import unnamed.SimpleTextWatcher
import unnamed.observe
import unnamed.openDrawerMenu

/**
 * The layout id goes to the base class, but onCreateView returns the root of the view binding, so
 * that binding's view is what is shown.
 */
class PayerDetailsFragment :
    Hilt_PayerDetailsFragment(LayoutIds3.customer_details_payer_details_fragment) {

    // Inflates the binding through its static inflate method, looked up by name
    private val binding by FragmentViewBindingDelegate(this) { inflater: LayoutInflater ->
        CustomerDetailsPayerDetailsBinding.inflate(inflater)
    }
    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * while the fragment's views are recreated.
     */
    private val viewModel: PayerDetailsViewModel by viewModels()

    /**
     * Each watcher field holds the listener currently attached to its input, so the next render
     * can remove it. Without this, every state emission would stack one more watcher, and a single
     * keystroke after three renders would call the update method three times.
     */
    private var phoneNumberWatcher: SimpleTextWatcher? = null
    private var emailWatcher: SimpleTextWatcher? = null
    private var firstNameWatcher: SimpleTextWatcher? = null
    private var lastNameWatcher: SimpleTextWatcher? = null
    private var businessNumberWatcher: SimpleTextWatcher? = null

    /**
     * The view binding is created lazily by the delegate on first access, here during view
     * creation.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar is set up before observing, so its navigation click works even while the
        // first state is still loading.
        setupToolBar()

        setupObservers()
    }

    private fun setupToolBar() {
        binding.toolbar.setNavigationOnClickListener {
            openDrawerMenu()
        }
    }

    /**
     * Passes this fragment as the owner, and routes states to renderState and actions to
     * handleSideEffect.
     */
    private fun setupObservers() {
        viewModel.observe(
            this,
            onSideEffect = ::handleSideEffect,
            onState = ::renderState
        )
    }

    private fun renderState(state: PayerDetailsViewModel.State) {
        when (state) {
            // Loading hides both the form and the continue button, so no input or continue click
            // can happen until details arrive.
            PayerDetailsViewModel.State.Loading -> {
                with(binding) {
                    loadingComposeView.visibility = View.VISIBLE
                    continueButton.visibility = View.GONE
                    viewContent.visibility = View.GONE
                }
            }

            is PayerDetailsViewModel.State.PayerDetails -> {
                // This branch runs again on every new PayerDetails state, so each bind method must
                // tolerate being called repeatedly on the same views.
                with(binding) {
                    loadingComposeView.visibility = View.GONE
                    continueButton.visibility = View.VISIBLE
                    viewContent.visibility = View.VISIBLE

                    toolbar.title = state.toolbarTitle
                    bindHeader(state.payerDetailsHeader)
                    subHeader.text = state.subHeaderText
                    bindPassengerNames(state.payingPassengerNameFields, state.passengerFieldTitle)
                    bindEmail(state.payingPassengerDetails.emailField)
                    bindMobilePhone(state.payingPassengerDetails.mobilePhoneField)
                    bindBusinessProgramme(state.payingPassengerDetails.businessProgramField)
                    // A fresh listener is set on every render, so a click always calls the
                    // onContinueClicked of the latest state rather than one captured earlier.
                    continueButton.setOnClickListener(object : DebouncedClickListener() {
                        override fun onDebouncedClick(v: View?) = state.onContinueClicked.invoke()
                    })
                    // The view model decides whether continuing is allowed; the fragment only
                    // mirrors isContinueEnabled.
                    continueButton.isEnabled = state.isContinueEnabled
                }
            }
        }
    }

    private fun handleSideEffect(sideEffect: PayerDetailsViewModel.PayerDetailsAction) {
        when (sideEffect) {
            is PayerDetailsViewModel.PayerDetailsAction.ShowInputErrorMessage -> showAlertDialogWithResources(description = sideEffect.messageId)
            PayerDetailsViewModel.PayerDetailsAction.ShowGenericError -> showAlertDialogWithResources(description = StringResourceIds.err_generic_server_error)
            // The business, email and phone information actions all open the same modal activity
            // and differ only in the modal type passed.
            PayerDetailsViewModel.PayerDetailsAction.NavigateToBusinessInformation -> openNfsModal(ModalTypeEnum.ON_BUISNESS)
            PayerDetailsViewModel.PayerDetailsAction.NavigateToEmailInformation -> openNfsModal(ModalTypeEnum.EMAIL)
            PayerDetailsViewModel.PayerDetailsAction.NavigateToFlightSummary -> showFlightSummary()
            PayerDetailsViewModel.PayerDetailsAction.NavigateToPaymentDetails -> openPayment()
            PayerDetailsViewModel.PayerDetailsAction.NavigateToPhoneInformation -> openNfsModal(ModalTypeEnum.TELEPHONE)
            // Back finishes the host activity instead of returning to an earlier screen in it.
            PayerDetailsViewModel.PayerDetailsAction.OnBackPressed -> requireActivity().finish()
        }
    }

    private fun bindHeader(payerDetailsHeader: PayerDetailsHeader) {
        with(binding) {
            summaryBarLayout.totalPriceText.text = payerDetailsHeader.headerFastTrackAmount
            summaryBarLayout.headerLayout.setOnClickListener { payerDetailsHeader.navigateToFlightSummary.invoke() }
            // The passenger count is turned into a string through a template before it is shown.
            summaryBarLayout.passengerAmountText.text = "${payerDetailsHeader.passengersCount}"
        }
    }

    private fun bindMobilePhone(mobilePhoneField: MobilePhoneField) {
        with(binding) {
            passengerPhoneLayout.countryCodeSelector.text = mobilePhoneField.mobileCountryState.selectedItem
            passengerPhoneLayout.countryCodeSelector.setOnClickListener {
                // Opens the drop-down of country code entries; choosing an entry is handled by the
                // entries themselves, not by this fragment.
                menuOptionsDialog(mobilePhoneField.mobileCountryState.entries, true)
            }
            // The old watcher is removed before the new one is created, so exactly one phone
            // watcher stays attached.
            phoneNumberWatcher?.let { passengerPhoneLayout.phoneNumberInput.removeTextChangedListener(it) }
            phoneNumberWatcher = object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    s?.let { viewModel.updateMobileNumber(it.toString()) }
                }
            }.also { passengerPhoneLayout.phoneNumberInput.addTextChangedListener(it) }
            // The new watcher is already attached, so setText would call updateMobileNumber again.
            // Comparing first skips that call when the text already matches. For example, the user
            // types "07", the watcher sends "07", and the state returns "07". Nothing is reset, so
            // the cursor stays where it is.
            if (passengerPhoneLayout.phoneNumberInput.text.toString() != mobilePhoneField.mobileNumber)
                passengerPhoneLayout.phoneNumberInput.setText(mobilePhoneField.mobileNumber)
            passengerPhoneLayout.phoneInfoButton.setOnClickListener { mobilePhoneField.onPhoneInformationClicked.invoke() }
        }
    }

    private fun bindEmail(emailField: EmailField) {
        with(binding) {
            passengerEmailLayout.emailTitle.text = emailField.title
            // Same detach-then-attach order as the phone field, so only one email watcher reports
            // each change.
            emailWatcher?.let { passengerEmailLayout.emailInput.removeTextChangedListener(it) }
            emailWatcher = object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    s?.let { viewModel.updateEmailAddress(s.toString()) }
                }
            }.also { passengerEmailLayout.emailInput.addTextChangedListener(it) }
            passengerEmailLayout.emailInfoButton.setOnClickListener { emailField.onEmailInformationClicked.invoke() }
            // Only replaces the text when the state differs from what is on screen. This avoids
            // resetting the input, and the matching update call, while the user is typing.
            if (passengerEmailLayout.emailInput.text.toString() != emailField.email)
                passengerEmailLayout.emailInput.setText(emailField.email)
        }
    }

    private fun bindPassengerNames(
        payingPassengerNames: PayingPassengerNameFields?,
        passengerFieldTitle: String?
    ) {
        with(binding) {
            // The names container is found by id inside passengerDetailsLayout to control its
            // visibility. The fields inside it are reached through the nested binding.
            val passengerNamesLayout: View = binding.passengerDetailsLayout.findViewById<LinearLayout>(
                ViewIds.passengerNamesLayout
            )

            // The section is hidden first and shown again only when name fields exist. With null
            // names it stays hidden, and any name watchers from earlier renders stay attached.
            passengerNamesLayout.visibility = View.GONE

            if (payingPassengerNames != null) {
                with(passengerNamesLayout) {
                    binding.passengerNamesLayout.namesTitle.text = passengerFieldTitle
                    binding.passengerNamesLayout.nameSelector.text = payingPassengerNames.title.selectedItem
                    binding.passengerNamesLayout.nameSelector.setOnClickListener {
                        // The title drop-down reuses the same dialog helper as the country code
                        // selector.
                        menuOptionsDialog(payingPassengerNames.title.entries, true)
                    }
                    // First name and last name each follow the detach-then-attach pattern. Unlike
                    // email and phone, their text is never set from the state here.
                    firstNameWatcher?.let { binding.passengerNamesLayout.firstNameInput.removeTextChangedListener(it) }
                    firstNameWatcher = object : SimpleTextWatcher() {
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            s?.let { viewModel.updateFirstName(it.toString()) }
                        }
                    }.also { binding.passengerNamesLayout.firstNameInput.addTextChangedListener(it) }
                    // Hints are set on every render, so they always come from the current string
                    // resources.
                    binding.passengerNamesLayout.firstNameInput.hint = getString(StringResources.fs_first_name_hint)

                    lastNameWatcher?.let { binding.passengerNamesLayout.lastNameInput.removeTextChangedListener(it) }
                    lastNameWatcher = object : SimpleTextWatcher() {
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            s?.let { viewModel.updateLastName(it.toString()) }
                        }
                    }.also { binding.passengerNamesLayout.lastNameInput.addTextChangedListener(it) }
                    binding.passengerNamesLayout.lastNameInput.hint = getString(StringResources.fs_last_name_hint)
                }

                passengerNamesLayout.visibility = View.VISIBLE
            }
        }
    }

    private fun bindBusinessProgramme(businessProgrammeField: BusinessProgramField) {
        with(binding) {
            passengerBusinessProgramLayout.businessInfoButton.setOnClickListener {
                businessProgrammeField.navigateToBusinessInformation.invoke()
            }
            // Yes and No are set from the same flag, so exactly one of them starts checked.
            passengerBusinessProgramLayout.yesRadioButton.isChecked =
                businessProgrammeField.isChecked

            passengerBusinessProgramLayout.noRadioButton.isChecked =
                !businessProgrammeField.isChecked

            // Only the button that becomes checked reports, so tapping No gives one call with
            // false. Yes losing its check reports nothing.
            passengerBusinessProgramLayout.yesRadioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked)
                    businessProgrammeField.onCheckChanged.invoke(true)
            }

            passengerBusinessProgramLayout.noRadioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked)
                    businessProgrammeField.onCheckChanged.invoke(false)
            }

            // The business number input is shown only while the programme is selected. It is
            // hidden, not cleared, so its text survives toggling.
            if (businessProgrammeField.isChecked)
                passengerBusinessProgramLayout.businessNumberLayout.visibility = View.VISIBLE
            else
                passengerBusinessProgramLayout.businessNumberLayout.visibility = View.GONE

            // The business number is never written back from the state; the input keeps whatever
            // the user typed.
            businessNumberWatcher?.let { passengerBusinessProgramLayout.businessNumberInput.removeTextChangedListener(it) }
            businessNumberWatcher = object : SimpleTextWatcher() {
                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                        s?.let { viewModel.updateBusinessNumber(s.toString()) }
                    }
                }.also { passengerBusinessProgramLayout.businessNumberInput.addTextChangedListener(it) }
        }
    }

    /**
     * Puts a compose dialog into dialogComposeView. Calling it again with showDialog false
     * replaces the content with a ModalDialog whose content is empty, which is how onDismiss
     * removes the list.
     */
    private fun menuOptionsDialog(items: List<MenuEntry>, showDialog: Boolean) {
        with(binding.dialogComposeView) {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view detaches, so it lasts as long as the fragment's views.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ModalDialog(
                    content = {
                        if (showDialog) {
                            DropDownItemsList(
                                items,
                                onDismiss = { menuOptionsDialog(items, false) }
                            )
                        }
                    }
                )
            }
        }
    }

    /**
     * The flight summary modal gets a fixed adult passenger type and the flight order line from
     * the current availability session's search result.
     */
    private fun showFlightSummary() {
        val intent = Intent(requireContext(), NFSModalActivity::class.java)
        intent.putExtra(
            IntentExtraEnum.FS_PASSENGER_TYPE.key,
            PassengerTypeLegacy.ADULT
        )
        intent.putExtra(
            IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key,
            AvailabilitySession.getSession(false).searchResult.flightOrderLine
        )
        startActivity(intent)
    }

    private fun openNfsModal(modalTypeEnum: ModalTypeEnum) {
        val intent = Intent(requireContext(), NFSModalActivity::class.java)
        // Only the modal type is passed, and the modal activity uses it to choose which
        // information to show.
        intent.putExtra(IntentExtraEnum.FS_MODAL_TYPE.key, modalTypeEnum)
        startActivity(intent)
    }

    /**
     * The payment screen is started with no extras, so whatever it needs must come from somewhere
     * other than this intent.
     */
    private fun openPayment() {
        val intent = Intent(requireContext(), PaymentActivity::class.java)
        startActivity(intent)
    }
}
