/*
 * Shows the customer-details passenger list, with a toolbar, a list and a continue button, or a
 * full-screen Compose spinner while loading. Once the view exists, the fragment sends back presses
 * to the view model and subscribes to its state and side-effect streams. renderState rebuilds the
 * whole list from each CustomerDetails state. handleSideEffect turns one-off events into dialogs,
 * navigation moves, a date picker or activity launches. Screen data lives in the view model; the
 * fragment holds only the view binding and one list adapter that is reused across renders.
 */
package com.ba.mobile.selling.customerdetails.ui

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ba.mobile.activity.book.nfs.NFSModalActivity
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.plan.paxselection.PassengerType
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithText
import java.time.LocalDate
import java.time.ZoneId
import unnamed.ActionDestination
import unnamed.AvailabilitySession
import unnamed.ComponentStringIds
import unnamed.CustomerDetailsFooterViewHolder
import unnamed.CustomerDetailsHeaderViewHolder
import unnamed.CustomerDetailsPassengerListBinding
import unnamed.CustomerDetailsViewModel
import unnamed.LaunchIntentFactory
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.LayoutIds
import unnamed.MultiTypeListAdapter
import unnamed.PassengerItemViewHolder
import unnamed.AppTheme
import unnamed.StringIds
import unnamed.observe
import unnamed.openDrawerMenu

class PassengerListFragment :
    Hilt_PassengerListFragment(LayoutIds.customer_details_passenger_list_fragment) {
    // The binding's inflate method is looked up reflectively by its shrunk name
    private val binding by FragmentViewBindingDelegate<CustomerDetailsPassengerListBinding>(this) { inflater: LayoutInflater ->
        CustomerDetailsPassengerListBinding.inflate(inflater)
    }
    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * and re-delivers its current state when the view is recreated.
     */
    private val viewModel: CustomerDetailsViewModel by viewModels()

    /**
     * Built once per fragment instance, so it outlives any single view and is reattached in
     * renderState. Its three delegates match the three item kinds produced by buildListItems:
     * header, passenger and footer.
     */
    private val passengerAdapter = MultiTypeListAdapter(
        arrayOf(
            CustomerDetailsHeaderViewHolder.HEADER_VIEW_TYPE,
            PassengerItemViewHolder.delegate,
            CustomerDetailsFooterViewHolder.getFooterDelegate()
        )
    )

    /**
     * Shown in loadingComposeView only while the state is Loading; fillMaxSize lets the surface
     * cover the screen behind the spinner.
     */
    @Composable
    private fun LoadingInterstitial() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            content = { CircularProgressIndicator() }
        )
    }

    /**
     * The root comes from the binding delegate, so this is where the binding is first created for
     * each view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation icon opens the drawer menu rather than going back; back handling goes
        // through the dispatcher callback below.
        binding.toolbar.setNavigationOnClickListener {
            openDrawerMenu()
        }

        binding.toolbar.title = getString(StringIds.nav_customer_details)

        // Registered with viewLifecycleOwner, so it is removed when the view is destroyed. Because
        // it is enabled from the start, it takes every back press. The view model decides what
        // back means and answers with SideEffect.OnBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.onBackPressed()
                }
            }
        )

        // Both callbacks are bound to the view lifecycle, so no render touches the binding after
        // the view is gone.
        viewModel.observe(
            lifecycleOwner = viewLifecycleOwner,
            onState = ::renderState,
            onSideEffect = ::handleSideEffect
        )
    }

    /**
     * Maps each one-off event to a UI action. SelectNextPax navigates to this same fragment again
     * with the next passenger to select, so a multi-passenger flow stacks one destination per
     * passenger on the back stack.
     */
    private fun handleSideEffect(sideEffect: CustomerDetailsViewModel.SideEffect) {
        when (sideEffect) {
            CustomerDetailsViewModel.SideEffect.ShowUnableToRetrieveCustomerInformationMessage -> {
                showAlertDialogWithResources(description = StringIds.err_pax_detail_general_error)
            }

            // The only button on this dialog finishes the host activity and leaves the flow
            // entirely; activity?. skips the call when the fragment is already detached.
            CustomerDetailsViewModel.SideEffect.ShowNoInternetConnectionMessage -> {
                showAlertDialogWithText(
                    heading = getString(ComponentStringIds.dl_no_internet_title),
                    description = getString(StringIds.dl_no_internet_message),
                    primaryButtonAction = { activity?.finish() })
            }

            is CustomerDetailsViewModel.SideEffect.NavigateToAddOrEditFragment -> findNavController().navigate(
                PassengerListFragmentDirections.toAddOrEditPassengerDetails(
                    sideEffect.passenger,
                    sideEffect.isEditPassenger
                )
            )

            CustomerDetailsViewModel.SideEffect.NavigateToWhoIsPayingFragment -> findNavController().navigate(
                PassengerListFragmentDirections.toWhoIsPayingFragment()
            )

            // When this is the first destination in the graph there is nothing to pop, so the
            // whole activity finishes instead.
            CustomerDetailsViewModel.SideEffect.OnBackPressed -> if (findNavController().previousBackStackEntry == null) {
                requireActivity().finish()
            } else findNavController().popBackStack()


            is CustomerDetailsViewModel.SideEffect.ShowDateOfBirthDialog -> showDatePicker(
                sideEffect.onDateSet
            )

            is CustomerDetailsViewModel.SideEffect.ShowMessage -> {
                // title and message are string resource ids resolved here, unlike
                // PassengerSelectedExceededMessage, which already carries text.
                showAlertDialogWithText(
                    heading = getString(sideEffect.title),
                    description = getString(sideEffect.message),
                )
            }

            is CustomerDetailsViewModel.SideEffect.ShowMessageAndNavigateToPlanTrip -> showAlertDialogWithText(
                heading = getString(sideEffect.title),
                description = getString(sideEffect.message),
                primaryButton = getString(sideEffect.buttonTitle),
                primaryButtonAction = { openFlightSearch() }
            )

            is CustomerDetailsViewModel.SideEffect.SelectNextPax -> findNavController().navigate(
                PassengerListFragmentDirections.toPassengerListSelf(sideEffect.nextPaxToSelect)
            )

            is CustomerDetailsViewModel.SideEffect.NavigateToFlightSummary -> {
                // Selection is handed off to a separate activity, not a navigation destination, so
                // this fragment stays on the back stack beneath it.
                openPassengerModal(sideEffect.selectedPassengers, sideEffect.passengerType)
            }

            is CustomerDetailsViewModel.SideEffect.ShowEVoucherTransferabilityRestrictionDays -> showAlertDialogWithText(
                heading = getString(sideEffect.title),
                description = getString(
                    sideEffect.message,
                    sideEffect.eVoucherRestrictionDays
                )
            )

            is CustomerDetailsViewModel.SideEffect.PassengerSelectedExceededMessage -> showAlertDialogWithText(
                description = sideEffect.message
            )
        }
    }

    /**
     * Exactly one of two layouts is visible at a time. Loading hides the toolbar, list and button
     * and shows the spinner. CustomerDetails reverses that and re-applies the title, because
     * Loading hid the toolbar.
     */
    private fun renderState(state: CustomerDetailsViewModel.State) {
        when (state) {
            is CustomerDetailsViewModel.State.CustomerDetails -> {
                binding.loadingComposeView.isVisible = false

                binding.toolbar.isVisible = true
                binding.toolbar.title = getString(StringIds.nav_customer_details)
                binding.recyclerView.run {
                    adapter = passengerAdapter
                    // The full list is rebuilt from the state on every render; no partial updates
                    // are pushed.
                    passengerAdapter.submitList(buildListItems(state))
                    isVisible = true
                }
                binding.continueButton.run {
                    // The listener is replaced on each render, so a click always calls the
                    // callback of the latest state rather than an earlier one.
                    setOnClickListener { state.onContinueClicked() }
                    isEnabled = state.isContinueEnabled
                    isVisible = true
                }
            }

            CustomerDetailsViewModel.State.Loading -> {
                binding.loadingComposeView.isVisible = true
                binding.continueButton.isVisible = false
                binding.recyclerView.isVisible = false
                binding.toolbar.isVisible = false
                binding.loadingComposeView.run {
                    // Disposes the composition when the view tree's lifecycle is destroyed.
                    // Without this, content set here could outlive the fragment's view.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent { AppTheme { LoadingInterstitial() } }
                }
            }
        }
    }

    /**
     * Produces a flat list: one header, one item per passenger in state order, then one footer.
     * For example, three passengers give five items, with the header at 0 and the footer at 4. An
     * empty passenger list still gives two items.
     */
    private fun buildListItems(state: CustomerDetailsViewModel.State.CustomerDetails): List<BaseListItem> {
        val listItems = mutableListOf<BaseListItem>()

        state.customerDetailsHeader.run {
            listItems.add(
                CustomerDetailsHeaderViewHolder.Item(
                    payingHeaderText = payingHeaderText,
                    onHeaderClicked = onHeaderClicked,
                    passengerAmount = passengerAmount,
                    totalPriceText = totalPriceText,
                    passengerAgeText = passengerAgeText,
                    passengersTypeText = passengersTypeText
                )
            )
        }

        state.passengers.forEach { passengerItem ->
            passengerItem.run {
                listItems.add(
                    PassengerItemViewHolder.Item(
                        passengerNameText = passengerNameText,
                        checkBox = checkBox,
                        onEditClicked = onEditClicked,
                        genderField = genderField,
                        dateOfBirthField = dateOfBirthField,
                    )
                )
            }
        }

        state.customerDetailsFooter.run {
            listItems.add(
                CustomerDetailsFooterViewHolder.Item(footerText, onFooterClicked)
            )
        }

        return listItems
    }

    /**
     * DatePickerDialog counts months from zero and LocalDate from one, so the month is shifted
     * both ways. On 15 March the dialog opens at (year, 2, 15), and picking 1 May 1990 reports
     * month 4, which becomes LocalDate 1990-05-01. maxDate is the start of today in the device
     * zone, so dates after today cannot be chosen.
     */
    private fun showDatePicker(onDateSet: (LocalDate) -> Unit) {
        val today = LocalDate.now()
        DatePickerDialog(
            requireContext(),
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                onDateSet(LocalDate.of(year, month + 1, dayOfMonth))
            },
            today.year,
            today.monthValue - 1,
            today.dayOfMonth
        ).apply { datePicker.maxDate = today.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }.show()
    }

    /**
     * Starts NFSModalActivity with three extras: the passenger type, the flight order line and the
     * selected passengers.
     */
    private fun openPassengerModal(
        selectedPassengers: List<PassengerData>,
        passengerType: PassengerType
    ) {
        val intent = Intent(requireContext(), NFSModalActivity::class.java)

        // The when is an exhaustive expression over PassengerType, so adding a new type will not
        // compile until it is mapped to its legacy enum here.
        val legacyPassengerType = when (passengerType) {
            PassengerType.ADULT -> com.ba.mobile.enums.PassengerTypeLegacy.ADULT
            PassengerType.YOUNG_ADULT -> com.ba.mobile.enums.PassengerTypeLegacy.YOUNG_ADULT
            PassengerType.CHILD -> com.ba.mobile.enums.PassengerTypeLegacy.CHILD
            PassengerType.INFANT -> com.ba.mobile.enums.PassengerTypeLegacy.INFANT
        }

        intent.putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key, legacyPassengerType)

        // The order line is read from the shared AvailabilitySession, not from this screen's
        // state, so it reflects whatever search result that session currently holds.
        val originalOrderLine = AvailabilitySession.getSession(false).searchResult.flightOrderLine

        intent.putExtra(IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key, originalOrderLine)
        // The list is turned into an array because the extra is written with an array overload of
        // putExtra.
        intent.putExtra(
            IntentExtraEnum.FS_SELECTED_PASSENGERS.key,
            selectedPassengers.toTypedArray()
        )
        startActivity(intent)
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if the target activity is already in the task, the
     * activities above it are cleared instead of a new copy being stacked on top.
     */
    private fun openFlightSearch() {
        startActivity(
            LaunchIntentFactory.getInstance().createIntent(
                ActionDestination.WalletDestination,
                requireContext()
            )
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        )
    }
}
