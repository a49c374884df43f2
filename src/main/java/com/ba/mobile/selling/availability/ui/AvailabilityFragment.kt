/*
 * Shows the flight-availability screen for AvailabilityViewModel. The view model's store sends UI
 * states into render and one-off side effects into handleSideEffect, and both are observed against
 * the view lifecycle. Each state puts one of two pre-inflated layouts into the content
 * FrameLayout: a loading interstitial, or a results list with a date calendar and an outbound
 * sheet. It then rebinds the toolbar, route, list data and status-bar colour. Side effects track
 * analytics, show alert dialogs, navigate, or finish the host activity. The two bindings exist
 * only from onViewCreated to onDestroyView, and the render helpers dereference them with !!, so
 * rendering must stay inside that window.
 */
package com.ba.mobile.selling.availability.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithResources
import com.ba.mobile.ui.dlcomponents.showAlertDialogWithText
import androidx.appcompat.widget.Toolbar
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate
import javax.inject.Inject
import unnamed.ActionDestination
import unnamed.AlternateInfo
import unnamed.AvailabilityAnalyticsEvent
import unnamed.AvailabilityAnalyticsEvents
import unnamed.AvailabilityViewModel
import unnamed.AvailabilityViewModel.SideEffect
import unnamed.AvailabilityViewModel.UiState
import unnamed.CalendarEntry as CalendarDay
import unnamed.ColorIds
import unnamed.CompletedAvailabilitySegment
import unnamed.CurrencyFormatter
import unnamed.DifferentReturnInfo
import unnamed.DimenIds
import unnamed.DimenResources
import unnamed.DlStringIds
import unnamed.GroupedFlightOptions
import unnamed.ItemSpacingDecoration
import unnamed.JourneyType
import unnamed.LaunchIntentFactory
import unnamed.LayoutIds
import unnamed.LoadingBinding
import unnamed.OutboundBottomSheetInjector
import unnamed.ResultsBinding
import unnamed.SegmentLocations
import unnamed.StringIds
import unnamed.StringResources
import unnamed.ViewIds
import unnamed.addBackPressedCallback
import unnamed.openDrawerMenu

@AndroidEntryPoint(Fragment::class)
internal class AvailabilityFragment : Hilt_AvailabilityFragment(LayoutIds.availability_fragment) {
    /**
     * The view model is scoped to this fragment, so it outlives view recreation. After the view is
     * rebuilt, the store can render the current state again into freshly inflated bindings.
     */
    private val viewModel by viewModels<AvailabilityViewModel>()

    @Inject
    lateinit var availabilityAnalyticsEvents: AvailabilityAnalyticsEvents

    @Inject
    lateinit var currencyFormatter: CurrencyFormatter

    /**
     * Holds the alternate info whose dialog was last shown. showAlternateDialog compares against
     * it with equals, so rendering the same ResultsState again does not open the dialog a second
     * time. It is not reset in onDestroyView, so this holds across view recreation within one
     * fragment instance.
     */
    private var lastAlternateInfo: AlternateInfo? = null
    /**
     * Both bindings are inflated with no parent and are not attached. Only swapContentLayout puts
     * one of them on screen.
     */
    private var interstitialBinding: LoadingBinding? = null
    private var resultsBinding: ResultsBinding? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The callbacks are registered against viewLifecycleOwner rather than the fragment, so
        // they follow the life of the view that owns the bindings nulled in onDestroyView.
        viewModel.store.observe(
            viewLifecycleOwner,
            onState = ::render,
            onSideEffect = ::handleSideEffect,
        )
        // The view's lifecycle is passed rather than the fragment's, so interaction tracking
        // follows this view instance.
        viewModel.trackScreenInteractions(viewLifecycleOwner.lifecycle)

        // Each layout is inflated once per view. Later renders reuse it, so switching between
        // loading and results does not build fresh views each time.
        interstitialBinding = LoadingBinding.inflate(layoutInflater, null, false)
        resultsBinding = ResultsBinding.inflate(layoutInflater, null, false)

        // Back presses go to the view model instead of popping the fragment directly. When the
        // view model emits NavigateBack, handleSideEffect finishes the activity.
        addBackPressedCallback {
            viewModel.navigateBack()
        }
    }

    /**
     * Dropping the bindings stops the fragment from keeping detached views alive between
     * onDestroyView and a possible new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        interstitialBinding = null
        resultsBinding = null
    }

    /**
     * Four states map to two layouts. LoadingState and InterstitialState reuse the interstitial
     * binding, and ResultsLoadingState and ResultsState reuse the results binding. Because this
     * when is an expression, adding a new UiState subtype will not compile until it is handled
     * here.
     */
    private fun render(state: UiState) =
        when (state) {
            is UiState.LoadingState -> {
                renderFareQuoteInterstitial()
            }
            is UiState.InterstitialState -> {
                renderFindingFlights(state)
            }
            is UiState.ResultsLoadingState -> {
                renderFlightResults(state)
            }
            is UiState.ResultsState -> {
                renderResultsWithWarnings(state)
            }
        }

    /**
     * Most dialog effects record their analytics event here, just before the dialog opens. The
     * alternate and different-return dialogs record theirs inside their own show methods instead.
     */
    private fun handleSideEffect(effect: SideEffect) {
        when (effect) {
            is SideEffect.ErrorMessage -> {
                showErrorDialog(effect.message, effect.onCloseClicked)
            }
            is SideEffect.CloseDialog -> {
                showGenericErrorDialog(effect.onCloseClicked)
            }
            is SideEffect.ErrorWithRetry -> {
                showNoInternetDialog(effect.onCloseClicked, effect.onRetryClicked)
            }
            is SideEffect.ReturnInfoPrompt -> {
                showDifferentReturnDialog(effect.onAccept, effect.returnInfo)
            }
            is SideEffect.NavigateToSearch -> {
                // Moves within the navigation graph, so this fragment's activity stays alive.
                // NavigateBack, by contrast, ends the whole activity.
                findNavController().navigate(ViewIds.action_to_cabinSelection)
            }
            is SideEffect.AmountSaved -> {
                availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.PriceDecreaseShown)
                showPriceDecreaseDialog(effect.amountSaved)
            }
            is SideEffect.RevertableAmount -> {
                availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.PriceIncreaseShown)
                showPriceIncreaseDialog(effect.newAmount, effect.revertState)
            }
            is SideEffect.ContinueAction -> {
                availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.OutboundUnavailableShown)
                showOutboundUnavailableDialog(effect.onContinue)
            }
            is SideEffect.ClearError -> {
                availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.NoItineraryShown)
                showNoItineraryDialog()
            }
            is SideEffect.ShowPriceBreakdown -> {
                availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.OutsideRangeShown)
                showOutsideFlightRangeDialog()
            }
            is SideEffect.FlightInPast -> {
                availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.FlightInPastShown)
                showFlightInPastDialog()
            }
            is SideEffect.NavigateBack -> requireActivity().finish()
            is SideEffect.FetchQuote -> {
                // Builds an explicit intent through the shared LaunchIntentFactory singleton and
                // starts a separate activity for the notifications destination.
                startActivity(
                    LaunchIntentFactory.getInstance().createIntent(
                        ActionDestination.NotificationsDestination,
                        requireContext(),
                    ),
                )
            }
        }
    }

    /**
     * The destination line is hidden when destinationCity is null and shown otherwise. Its text is
     * formatted from the same value either way.
     */
    private fun renderFindingFlights(state: UiState.InterstitialState) {
        val binding = interstitialBinding!!
        setStatusBarColor(ColorIds.availability_interstitial_gradient_top)
        // The toolbar listener is attached only when this layout is actually swapped in. Later
        // renders of the same layout skip the setup block.
        swapContentLayout(binding) {
            setupToolbar(binding.toolbar)
        }
        with(binding) {
            destinationText.visibility =
                if (state.destinationCity != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            destinationText.text = getString(StringIds.finding_your_flights, state.destinationCity)
        }
    }

    /**
     * Uses the same interstitial layout and status-bar colour as renderFindingFlights, but sets
     * fixed fare-quote text instead of a destination message.
     */
    private fun renderFareQuoteInterstitial() {
        val binding = interstitialBinding!!
        setStatusBarColor(ColorIds.availability_interstitial_gradient_top)
        swapContentLayout(binding) {
            setupToolbar(binding.toolbar)
        }
        binding.destinationText.text = getString(StringIds.fare_quote_interstitial_text)
    }

    /**
     * The placeholder view for a segment still loading. It clears the list, hides the outbound
     * sheet and removes its padding through bindOutboundSheet with null, and puts the calendar
     * into its loading mode for the search date.
     */
    private fun renderFlightResults(state: UiState.ResultsLoadingState) {
        val binding = resultsBinding!!
        setStatusBarColor(ColorIds.white)
        swapContentLayout(binding) {
            setupResults(binding)
        }
        setSegmentTitle(binding, state.segmentType)
        bindSegmentLocations(binding, state.segmentLocations)
        clearResultsItems(binding)
        bindOutboundSheet(binding, null)
        binding.searchEntriesView.showLoadingCalendar(state.searchDate, state.calendarDays)
    }

    private fun renderResultsWithWarnings(state: UiState.ResultsState) {
        val segmentDetail = state.segmentDetail
        // Each warning is compared against the localized resource text, so the event fires only
        // when the view model passes exactly that string. The event is tracked once per matching
        // warning on every render of a ResultsState.
        segmentDetail.warnings.forEach { warning ->
            if (warning == getString(StringIds.all_flights_different_search_date)) {
                availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.DifferentSearchDate)
            }
        }
        val binding = resultsBinding!!
        setStatusBarColor(ColorIds.white)
        swapContentLayout(binding) {
            setupResults(binding)
        }
        setSegmentTitle(binding, segmentDetail.segmentType)
        bindSegmentLocations(binding, segmentDetail.segmentLocations)
        bindOutboundSheet(binding, segmentDetail.outboundData)
        updateResultsItems(
            binding,
            segmentDetail.taxMessage,
            segmentDetail.options,
            segmentDetail.warnings,
            segmentDetail.searchEntry.date,
            segmentDetail.legalDisclaimerCollapsedMessage,
            segmentDetail.legalDisclaimerExpandedMessage,
        )
        bindSearchEntries(binding, segmentDetail.entries, segmentDetail.searchEntry)
        // Runs after the list is bound, so the dialog opens over up-to-date results. Repeats of
        // the same info are filtered inside showAlternateDialog.
        segmentDetail.alternateInfo?.let { showAlternateDialog(it) }
    }

    /**
     * Runs only when the results layout is swapped in, and each run attaches a new adapter.
     * Removing the decoration at index 0 first stops spacing from stacking. For example, on a
     * second swap the count goes from 1 to 0 to 1 instead of reaching 2.
     */
    private fun setupResults(binding: ResultsBinding) {
        setupToolbar(binding.toolbar)
        binding.resultsList.adapter =
            AvailabilityResultListAdapter(
                context = requireContext(),
                currencyFormatter = currencyFormatter,
                onOptionSelected = { selectedOption -> viewModel.selectFlightOption(selectedOption) },
            )
        // Gives the outbound sheet the same currency formatter as the list, so prices in both use
        // one format.
        OutboundBottomSheetInjector.setPresenter(binding.outboundFlightSheet, currencyFormatter)
        if (binding.resultsList.itemDecorationCount > 0) {
            binding.resultsList.removeItemDecorationAt(0)
        }
        binding.resultsList.addItemDecoration(
            ItemSpacingDecoration(requireContext(), padding = DimenIds.dl_spacing_s),
        )
    }

    private fun setupToolbar(toolbar: Toolbar) {
        toolbar.setNavigationOnClickListener {
            openDrawerMenu()
        }
    }

    /**
     * Wires calendar interactions back to the view model. Picking a date, or paging to later or
     * earlier dates, goes through the store and returns here as a new state.
     */
    private fun bindSearchEntries(
        binding: ResultsBinding,
        entries: List<CalendarDay>,
        searchEntry: CalendarDay,
    ) {
        binding.searchEntriesView.setCalendarEntries(
            calendarEntries = entries,
            departureEntry = searchEntry,
            onDateSelected = viewModel::changeSearchDate,
            onLoadLaterDates = viewModel::onNextDateClicked,
            onLoadEarlierDates = viewModel::onPreviousDateClicked,
        )
    }

    private fun bindSegmentLocations(
        binding: ResultsBinding,
        segmentLocations: SegmentLocations?,
    ) {
        // With no locations the route title is cleared to empty text and no route is drawn.
        if (segmentLocations == null) {
            binding.flightSummaryTitle.setText("")
            return
        }
        binding.flightSummaryTitle.setRouteTitle(
            originAirportText = segmentLocations.origin.cityName,
            originAirportCode = segmentLocations.origin.airportCode,
            destinationAirportText = segmentLocations.destination.cityName,
            destinationAirportCode = segmentLocations.destination.airportCode,
        )
    }

    private fun updateResultsItems(
        binding: ResultsBinding,
        taxMessage: String?,
        options: GroupedFlightOptions?,
        warnings: List<String>,
        selectedDate: LocalDate?,
        legalDisclaimerCollapsedMessage: CharSequence?,
        legalDisclaimerExpandedMessage: CharSequence?,
    ) {
        // The cast depends on setupResults having set this adapter. Every render path calls
        // swapContentLayout, and so setupResults, before reaching this point.
        val adapter = binding.resultsList.adapter as AvailabilityResultListAdapter
        // Null inputs become empty strings or an empty GroupedFlightOptions, so the adapter never
        // gets nulls for these fields. The calendar view's id is passed along as dateCalendarId.
        adapter.setData(
            AvailabilityResultListAdapter.ResultData(
                taxInclusiveMessage = taxMessage ?: "",
                flightOptions = options ?: GroupedFlightOptions(),
                warnings = warnings,
                dateCalendarId = binding.searchEntriesView.id,
                selectedDate = selectedDate,
                legalDisclaimerCollapsedMessage = legalDisclaimerCollapsedMessage ?: "",
                legalDisclaimerExpandedMessage = legalDisclaimerExpandedMessage ?: "",
            ),
        )
        // Every new data set scrolls the list to the top, including after a date change.
        binding.resultsList.scrollToPosition(0)
    }

    private fun clearResultsItems(binding: ResultsBinding) {
        val adapter = binding.resultsList.adapter as AvailabilityResultListAdapter
        // Default ResultData is the empty form used while results load.
        adapter.setData(AvailabilityResultListAdapter.ResultData())
    }

    private fun bindOutboundSheet(
        binding: ResultsBinding,
        outboundData: CompletedAvailabilitySegment?,
    ) {
        // Bottom padding equal to the sheet's peek height keeps the last list items from sitting
        // under the visible sheet. Both branches also set left, top and right padding to 0.
        if (outboundData != null) {
            val peekHeight = resources.getDimensionPixelSize(DimenResources.outbound_bottom_sheet_peak_height)
            binding.resultsList.setPadding(0, 0, 0, peekHeight)
            binding.outboundFlightSheet.setFlights(outboundData.option, outboundData.cabin)
            binding.outboundFlightSheet.visibility = View.VISIBLE
        } else {
            binding.resultsList.setPadding(0, 0, 0, 0)
            binding.outboundFlightSheet.visibility = View.GONE
        }
    }

    private fun setSegmentTitle(
        binding: ResultsBinding,
        segmentType: JourneyType,
    ) {
        // UNKNOWN shares the one-way title. Because the when is exhaustive over JourneyType, a new
        // enum value will not compile until it is mapped.
        binding.toolbar.title =
            when (segmentType) {
                JourneyType.RETURN_OUTBOUND -> getString(StringIds.availability_return_outbound_flight)
                JourneyType.RETURN_INBOUND -> getString(StringIds.availability_return_inbound_flight)
                JourneyType.ONE_WAY_OUTBOUND, JourneyType.UNKNOWN -> getString(StringIds.availability_flight_selection)
            }
    }

    // Shows the given binding in the content container; setup runs only when the layout actually changes.
    private fun swapContentLayout(
        binding: ViewBinding,
        setupBlock: () -> Unit,
    ) {
        // The check is an identity test on the first child. When the same layout is already shown,
        // the method returns before clearing, re-adding or re-running setup.
        val container = requireView().findViewById<FrameLayout>(ViewIds.content)
        if (container.getChildAt(0) == binding.root) return

        container.removeAllViews()
        container.addView(binding.root)
        setupBlock()
    }

    /**
     * Resolves the resource for the current context's theme and applies it to the activity's whole
     * window, not only this fragment's area.
     */
    private fun setStatusBarColor(@ColorRes color: Int) {
        requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), color)
    }

    private fun finishActivity() = requireActivity().finish()

    /**
     * Chooses the message from the two flags. Both set gives the cities text, origin only gives
     * the origin text, destination only gives the destination text, and neither gives the generic
     * text. Every variant is formatted with both alternate names. Continue only dismisses the
     * dialog, and changing the search finishes the activity.
     */
    private fun showAlternateDialog(alternateInfo: AlternateInfo) {
        if (alternateInfo != lastAlternateInfo) {
            lastAlternateInfo = alternateInfo
            val message =
                when {
                    alternateInfo.multipleAlternateOrigins && alternateInfo.multipleAlternateDestinations -> {
                        StringIds.all_flights_different_continue_cities
                    }
                    alternateInfo.multipleAlternateOrigins -> {
                        StringIds.all_flights_different_continue_city_origin
                    }
                    alternateInfo.multipleAlternateDestinations -> {
                        StringIds.all_flights_different_continue_city_destination
                    }
                    else -> {
                        StringIds.all_flights_different_continue
                    }
                }
            availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.AlternateShown)
            showAlertDialogWithText(
                heading =
                    getString(
                        StringIds.availability_alternate_title,
                        alternateInfo.searchOrigin,
                        alternateInfo.searchDestination,
                    ),
                description =
                    getString(
                        message,
                        alternateInfo.alternateOrigin,
                        alternateInfo.alternateDestination,
                    ),
                primaryButton = getString(StringResources.dial_continue),
                secondaryButton =
                    getString(StringIds.availability_alternate_change_search),
                secondaryButtonAction = { finishActivity() },
            )
        }
    }

    /**
     * The primary button ends the activity to start over. The secondary button has no action, so
     * it only dismisses the dialog.
     */
    private fun showNoItineraryDialog() =
        showAlertDialogWithResources(
            description = StringIds.availability_exception_no_itinerary_found,
            primaryButton = StringIds.availability_start_new_search,
            primaryButtonAction = { finishActivity() },
            secondaryButton = StringIds.availability_cancel_date_change,
        )

    /**
     * Continue and close both run onCloseClicked, so the view model gets the same callback
     * whichever way the dialog is dismissed.
     */
    private fun showErrorDialog(
        message: String,
        onCloseClicked: () -> Unit,
    ) = showAlertDialogWithText(
        description = message,
        primaryButtonAction = onCloseClicked,
        closeAction = onCloseClicked,
    )

    /**
     * Same shape as the no-itinerary dialog, with flight-in-past text.
     */
    private fun showFlightInPastDialog() =
        showAlertDialogWithResources(
            description = StringIds.availability_exception_flight_in_past,
            primaryButton = StringIds.availability_start_new_search,
            primaryButtonAction = { finishActivity() },
            secondaryButton = StringIds.availability_cancel_date_change,
        )

    /**
     * The message comes from a fixed resource rather than from the side effect. The primary button
     * and close both run onCloseClicked.
     */
    private fun showGenericErrorDialog(onCloseClicked: () -> Unit) {
        showAlertDialogWithResources(
            description = StringIds.availability_exception_generic,
            primaryButtonAction = onCloseClicked,
            closeAction = onCloseClicked,
        )
    }

    /**
     * Both vals are assigned in every branch, which the compiler checks because the when is
     * exhaustive over DifferenceType. ARRIVAL_DIFFERS uses a two-name message. The other two types
     * share a four-name airports message and its analytics event. Continue runs onAccept, and
     * choosing different flights finishes the activity.
     */
    private fun showDifferentReturnDialog(
        onAccept: () -> Unit,
        returnInfo: DifferentReturnInfo,
    ) {
        val title: String
        val message: String

        when (returnInfo.type) {
            DifferentReturnInfo.DifferenceType.ARRIVAL_DIFFERS -> {
                availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.DifferentReturnArrival)
                title = getString(StringIds.availability_different_return_arrival_title)
                message =
                    getString(
                        StringIds.availability_different_return_arrival_message,
                        returnInfo.outboundDepartureName,
                        returnInfo.inboundArrivalName,
                    )
            }

            DifferentReturnInfo.DifferenceType.DEPARTURE_DIFFERS,
            DifferentReturnInfo.DifferenceType.ARRIVAL_DEPARTURE_DIFFER,
            -> {
                availabilityAnalyticsEvents.track(AvailabilityAnalyticsEvent.DifferentReturnAirports)
                title = getString(StringIds.availability_different_return_airports_title)
                message =
                    getString(
                        StringIds.availability_different_return_arrival_departure_message,
                        returnInfo.outboundDepartureName,
                        returnInfo.outboundArrivalName,
                        returnInfo.inboundDepartureName,
                        returnInfo.inboundArrivalName,
                    )
            }
        }

        showAlertDialogWithText(
            heading = title,
            description = message,
            primaryButton = getString(StringResources.dial_continue),
            primaryButtonAction = onAccept,
            secondaryButton =
                getString(
                    StringIds.availability_different_return_choose_different_flights,
                ),
            secondaryButtonAction = { finishActivity() },
        )
    }

    /**
     * Try-again runs onRetryClicked. Cancel and the close action both run onCloseClicked, so any
     * dismissal other than retry reports as a close.
     */
    private fun showNoInternetDialog(
        onCloseClicked: () -> Unit,
        onRetryClicked: () -> Unit,
    ) = showAlertDialogWithResources(
        heading = DlStringIds.dl_no_internet_title,
        description = DlStringIds.dl_no_internet_message,
        primaryButton = DlStringIds.try_again_label,
        primaryButtonAction = onRetryClicked,
        secondaryButton = DlStringIds.cancel,
        secondaryButtonAction = onCloseClicked,
        closeAction = onCloseClicked,
    )

    /**
     * Informational only. The single continue button has no action, so the price change is already
     * applied.
     */
    private fun showPriceDecreaseDialog(amountSaved: String) {
        showAlertDialogWithText(
            heading = getString(StringIds.availability_outbound_price_decrease, amountSaved),
            primaryButton = getString(StringResources.dial_continue),
        )
    }

    /**
     * Continue keeps the new price. The secondary button calls revertAction, which the view model
     * supplies to undo the date change.
     */
    private fun showPriceIncreaseDialog(
        newPrice: String,
        revertAction: () -> Unit,
    ) {
        showAlertDialogWithText(
            heading = getString(StringIds.availability_outbound_price_increase, newPrice),
            primaryButton = getString(StringResources.dial_continue),
            secondaryButton = getString(StringIds.availability_cancel_date_change),
            secondaryButtonAction = { revertAction() },
        )
    }

    /**
     * Continue hands control back to the view model, while starting a new search finishes the
     * activity.
     */
    private fun showOutboundUnavailableDialog(onContinuePressed: () -> Unit) {
        showAlertDialogWithResources(
            heading = StringIds.availability_outbound_unavailable_title,
            description = StringIds.availability_outbound_unavailable_message,
            primaryButton = StringResources.dial_continue,
            primaryButtonAction = { onContinuePressed() },
            secondaryButton = StringIds.availability_start_new_search,
            secondaryButtonAction = { requireActivity().finish() },
        )
    }

    /**
     * Same shape as the no-itinerary and flight-in-past dialogs, with outside-range text.
     */
    private fun showOutsideFlightRangeDialog() =
        showAlertDialogWithResources(
            description = StringIds.availability_exception_outside_of_flight_range,
            primaryButton = StringIds.availability_start_new_search,
            primaryButtonAction = { finishActivity() },
            secondaryButton = StringIds.availability_cancel_date_change,
        )
}
