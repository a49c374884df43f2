/*
 * Shows the who-is-paying screen, which is either a full-screen loading spinner or a list with a
 * header, one row per passenger and a footer, and reacts to one-off view model events.
 * onViewCreated subscribes renderState to states and handleSideEffect to events, tied to the view
 * lifecycle. renderState switches which views are visible, then fills the shared adapter from
 * buildListItems. Each side effect either navigates, shows an error dialog or finishes the host
 * activity.
 */
package com.ba.mobile.selling.customerdetails.ui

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
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.ba.mobile.activity.book.nfs.NFSModalActivity
import com.ba.mobile.common.model.shared.listadapter.BaseListItem
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.PassengerTypeLegacy
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import dagger.hilt.android.AndroidEntryPoint
import androidx.compose.material.CircularProgressIndicator
import unnamed.AvailabilitySession
import unnamed.CustomerDetailsFooterViewHolder
import unnamed.CustomerDetailsWhoIsPayingBinding
import unnamed.FragmentViewBindingProperty
import unnamed.LayoutIds
import unnamed.MultiTypeListAdapter
import unnamed.PassengerViewHolder
import unnamed.StringIds
import unnamed.WhoIsPayingHeaderViewHolder
import unnamed.WhoIsPayingViewModel
import unnamed.WhoIsPayingViewModel.WhoIsPayingEvent
import unnamed.WhoIsPayingViewModel.WhoIsPayingState
import unnamed.observe
import unnamed.openDrawerMenu

@AndroidEntryPoint
class WhoIsPayingFragment : Hilt_WhoIsPayingFragment(LayoutIds.customer_details_who_is_paying_fragment) {

    // Inflates the binding through its static inflate method, looked up by name.
    val binding by FragmentViewBindingProperty(this) { inflater: LayoutInflater ->
        CustomerDetailsWhoIsPayingBinding.inflate(inflater)
    }
    val viewModel: WhoIsPayingViewModel by viewModels()
    /**
     * One delegate for each of the three item kinds that buildListItems produces. The adapter
     * belongs to the fragment rather than the view, so renderState reattaches it to the current
     * RecyclerView.
     */
    private val adapter = MultiTypeListAdapter(
        arrayOf(
            WhoIsPayingHeaderViewHolder.holderType,
            PassengerViewHolder.delegate,
            CustomerDetailsFooterViewHolder.getFooterDelegate()
        )
    )

    /**
     * Returns the binding's root instead of inflating from the layout id passed to the superclass
     * constructor.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { openDrawerMenu() }

        // Uses viewLifecycleOwner rather than the fragment itself, so the callbacks follow the
        // view that the binding belongs to.
        viewModel.observe(viewLifecycleOwner, onState = ::renderState, onSideEffect = ::handleSideEffect)
    }

    fun renderState(state: WhoIsPayingState) {
        when (state) {
            WhoIsPayingState.Loading -> {
                binding.loadingComposeView.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.toolbar.visibility = View.GONE

                // Disposes the composition when the view tree's lifecycle is destroyed. Each
                // Loading state calls setContent again, which replaces the spinner content.
                binding.loadingComposeView.setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                binding.loadingComposeView.setContent { LoadingInterstitial() }
            }
            is WhoIsPayingState.WhoIsPaying -> {
                binding.loadingComposeView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.toolbar.visibility = View.VISIBLE

                binding.toolbar.title = state.toolbarTitle

                // Inside this block a bare adapter would mean the RecyclerView's own property, so
                // the fragment's adapter is qualified explicitly.
                with(binding.recyclerView) {
                    adapter = this@WhoIsPayingFragment.adapter
                    this@WhoIsPayingFragment.adapter.submitList(buildListItems(state))
                    visibility = View.VISIBLE
                }
            }
        }
    }

    @Composable
    private fun LoadingInterstitial() {
        Surface(modifier = Modifier.fillMaxSize(), content = { CircularProgressIndicator() })
    }

    fun handleSideEffect(sideEffect: WhoIsPayingEvent) {
        when (sideEffect) {
            WhoIsPayingEvent.NavigateToFlightSummary -> openNfsModal()
            WhoIsPayingEvent.NavigateToPayerDetails ->
                findNavController().navigate(WhoIsPayingFragmentDirections.toPayerDetailsFragment())
            WhoIsPayingEvent.ShowGenericError -> showAlertDialogWithResources(
                description = StringIds.err_generic_server_error
            )
            // Finishes the whole hosting activity instead of popping the navigation back stack.
            WhoIsPayingEvent.OnBackPressed -> {
                requireActivity().finish()
            }
        }
    }

    /**
     * Keeps a fixed order: the header, then the passengers in state order, then the footer. For
     * example, two passengers give four items. Each item carries its click callback straight from
     * the state.
     */
    fun buildListItems(state: WhoIsPayingState.WhoIsPaying): List<BaseListItem> = buildList<BaseListItem> {
        state.whoIsPayingHeader.run {
            add(WhoIsPayingHeaderViewHolder.Item(amountText, onFareRuleLinkClicked, adultCount, selectedChargesText))
        }
        addAll(state.passengers.map { passenger ->
            PassengerViewHolder.Item(
                passenger.passengerNameText,
                passenger.onPassengerSelected
            )
        })
        state.whoIsPayingFooter.run {
            add(
                CustomerDetailsFooterViewHolder.Item(footerText, onFooterClicked)
            )
        }
    }

    /**
     * Opens the flight-summary modal for an adult passenger type. It passes the flight order line
     * from the current availability session's search result.
     */
    private fun openNfsModal() {
        val intent = Intent(requireContext(), NFSModalActivity::class.java).apply {
            putExtra(IntentExtraEnum.FS_PASSENGER_TYPE.key, PassengerTypeLegacy.ADULT)
            putExtra(
                IntentExtraEnum.FS_FLIGHT_ORDER_LINE.key,
                AvailabilitySession.getSession(false).searchResult.flightOrderLine
            )
        }
        startActivity(intent)
    }
}
