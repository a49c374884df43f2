/*
 * Shows a list of baggage receipts, drawing screen states and one-off side effects from a view
 * model shared across the activity. Each state sets the toolbar title, picks which loading
 * indicator shows and fills the adapter. Side effects open the cached-data dialog, reset the list
 * or move to bag details. A pull gesture on the list goes through an event dispatcher and asks the
 * view model for a refresh. A flag kept in the saved instance state stops the cached-data dialog
 * from reopening on every render of the same cached result.
 */
package com.ba.mobile.baggage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.ba.mobile.R
import com.ba.mobile.databinding.BaggageReceiptFragmentBinding
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.ActionDestination
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.BaggageReceiptAdapter
import unnamed.BaggageReceiptViewModel
import unnamed.Event
import unnamed.EventDispatcher
import unnamed.EventListener
import unnamed.FooterItemDecoration
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.LaunchIntentFactory
import unnamed.MedalliaScreenTracker
import unnamed.PullToRefreshTouchListener
import unnamed.ScreenTracker
import unnamed.observe
import unnamed.openDrawerMenu

@AndroidEntryPoint
class BaggageReceiptFragment : Hilt_BaggageReceiptFragment(R.layout.baggage_receipt_fragment) {

    /**
     * Scoped to the activity, so the view model and its state outlive this fragment's view and can
     * be shared with other fragments of the same activity.
     */
    private val viewModel: BaggageReceiptViewModel by activityViewModels()

    private val binding by FragmentViewBindingDelegate(this, BaggageReceiptFragmentBinding::inflate)

    @Inject
    lateinit var trackScreen: ScreenTracker

    /**
     * Built in onViewCreated; render and handleSideEffect both call it, so it must be set before
     * either runs.
     */
    lateinit var baggageReceiptAdapter: BaggageReceiptAdapter

    /**
     * True once a cached-data dialog has been shown for the current cached result; Loading states
     * and non-cached results clear it.
     */
    private var isCachedDialogShown = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no saved bundle the current field value is kept rather than reset to false.
        isCachedDialogShown = savedInstanceState?.getBoolean(KEY_CACHED_DIALOG_SHOWN) ?: isCachedDialogShown

        viewModel.observe(
            lifecycleOwner = this,
            onState = ::render,
            onSideEffect = ::handleSideEffect
        )

        trackScreen(AppSection.MANAGE_MY_FLIGHTS, AppScreen.BAG_RECEIPTS)

        val pushToRefresh = EventDispatcher()

        binding.recyclerView.setOnTouchListener(PullToRefreshTouchListener(pushToRefresh))
        // Posting waits until the toolbar is laid out, so its height is known when used as the
        // footer spacing for the list.
        binding.toolbar.post {
            val spaceDecoration = FooterItemDecoration(binding.toolbar.height)
            binding.recyclerView.addItemDecoration(spaceDecoration)
        }
        // Each pull event reaches EventHandler, which asks the view model to refresh.
        pushToRefresh.addListener(EventHandler())

        baggageReceiptAdapter = BaggageReceiptAdapter(
            context = requireContext(),
            onBaggageLinked = ::onBaggageLinkedClicked,
            onMishandledBaggageClick = ::onMishandledBaggageClicked
        )

        binding.recyclerView.adapter = baggageReceiptAdapter
        binding.toolbar.setNavigationOnClickListener {
            openDrawerMenu()
        }
    }

    override fun onResume() {
        super.onResume()
        // Screen parameters are sent as "section: screen" on every resume, not only the first.
        MedalliaScreenTracker.setScreenParameters("${AppSection.MANAGE_MY_FLIGHTS.appSection}: ${AppScreen.BAG_RECEIPTS.screenState}")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_CACHED_DIALOG_SHOWN, isCachedDialogShown)
    }

    private fun render(state: BaggageReceiptViewModel.UiState) {
        binding.toolbar.title = state.pageTitle
        when (state) {
            is BaggageReceiptViewModel.UiState.Results -> {
                binding.loader.isVisible = false
                binding.progressBar.isVisible = false
                baggageReceiptAdapter.submit(
                    baggageReceipt = state.baggageReceipt,
                    baggageStatusPod = state.baggageStatus,
                    airportName = state.airportName
                )
                // This dialog opens once for a cached Results state, not on every render of it.
                if (state.isFromCache && !isCachedDialogShown) {
                    showCloseDialog()
                }
                // For example, a cached result with the flag false opens the dialog and sets the
                // flag to true, so a second cached render shows nothing; a fresh result sets it
                // back to false.
                isCachedDialogShown = state.isFromCache
            }
            is BaggageReceiptViewModel.UiState.Loading -> {
                // A pull refresh shows the slim progress bar, while a full load shows the main
                // loader instead.
                binding.progressBar.isVisible = state.isRefresh
                binding.loader.isVisible = !state.isRefresh
                // Clearing the flag lets a cached result that follows this load show its dialog
                // again.
                isCachedDialogShown = false
            }
        }
    }

    private fun handleSideEffect(sideEffect: BaggageReceiptViewModel.SideEffect) {
        when (sideEffect) {
            BaggageReceiptViewModel.SideEffect.ShowCachedData -> {
                // Setting the flag first stops a later cached Results render from opening the
                // close dialog on top of this one.
                isCachedDialogShown = true
                showCachedDataDialog()
                baggageReceiptAdapter.showCachedState()
            }
            is BaggageReceiptViewModel.SideEffect.Dismiss -> hideLoadingAndReset()
            is BaggageReceiptViewModel.SideEffect.ShowDetails -> navigateToBagDetails(sideEffect.bagId)
        }
    }

    /**
     * Called by the Dismiss effect and by both the button and the close action of the cached-data
     * dialog.
     */
    private fun hideLoadingAndReset() {
        binding.loader.isVisible = false
        binding.progressBar.isVisible = false
        baggageReceiptAdapter.reset()
    }

    private fun onBaggageLinkedClicked() {
        startActivity(
            LaunchIntentFactory.getInstance().createIntent(
                launchIntent = ActionDestination.UrlDestination(UrlEnum.BAGGAGE_HELP.translatedUrl),
                context = requireContext()
            )
        )
    }

    private fun navigateToBagDetails(bagId: String) {
        val directions = Bundle().apply {
            putString("BAG_ID", bagId)
        }
        findNavController().navigate(
            resId = R.id.go_to_baggageDetailsFragment,
            args = directions
        )
    }

    /**
     * Does not navigate here; navigateToBagDetails is reached only through a ShowDetails side
     * effect.
     */
    private fun onMishandledBaggageClicked(bagId: String) {
        viewModel.showBaggageDetailsScreen(bagId)
    }

    /**
     * Ignores the event's content, so every dispatched event triggers a refresh.
     */
    private inner class EventHandler : EventListener {
        override fun onEvent(event: Event) {
            viewModel.refreshBaggageReceiptData()
        }
    }

    private fun showCachedDataDialog() {
        showAlertDialogWithResources(
            heading = R.string.baggage_cached_data_title,
            description = R.string.baggage_cached_data_message,
            primaryButtonAction = { hideLoadingAndReset() },
            closeAction = { hideLoadingAndReset() }
        )
    }

    /**
     * Uses the same texts as the cached-data dialog but has only a close button and no actions, so
     * the adapter is not reset.
     */
    private fun showCloseDialog() {
        showAlertDialogWithResources(
            heading = R.string.baggage_cached_data_title,
            description = R.string.baggage_cached_data_message,
            primaryButton = R.string.baggage_close
        )
    }

    private companion object {
        /**
         * Bundle key under which isCachedDialogShown is saved and restored.
         */
        const val KEY_CACHED_DIALOG_SHOWN = "cached_dialog_shown"
    }

}
