/*
 * Drives the plan-a-trip search form. It binds the form's rows to a fragment-scoped
 * FlightSearchViewModel and mirrors each of its LiveData values into labels, button captions and
 * accessibility text. Taps open pickers, a calendar activity or a search launch. Cabin and
 * passenger results come back through onDialogResult, while airport and date results go to the
 * hosting activity. Values that reach the view model return through the observers registered in
 * onCreate, which redraw the form. Each airport change also rebuilds the shared analytics context
 * map and reloads the cabins offered for that route.
 */
package com.ba.mobile.activity.book.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.ba.mobile.activity.airport.fragment.AirportPickerFragment
import com.ba.mobile.activity.book.CalendarActivity
import com.ba.mobile.activity.book.PlanTripActivity
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.connect.json.nfs.cabinhelper.CabinHelperResponse
import com.ba.mobile.connect.task.RewardFlightsAsyncTaskHelper
import com.ba.mobile.enums.ActivityForResultEnum
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.selling.plan.paxselection.PassengerType
import com.ba.mobile.ui.dlcomponents.DlAlertDialog
import com.ba.mobile.ui.dlcomponents.DlDialog
import com.ba.mobile.ui.dlcomponents.NoInternetDlDialog
import com.ba.mobile.ui.dlcomponents.tickselection.TickSelectionDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.max
import unnamed.AccessibilityAction
import unnamed.ActionDestination
import unnamed.AnimationResources
import unnamed.AppLogger
import unnamed.AppScreen
import unnamed.AppSection
import unnamed.CabinClass2
import unnamed.ContextDataKey
import unnamed.toTimeRange
import unnamed.FlightSearchViewModel
import unnamed.LaunchIntentFactory
import unnamed.PlanTripFragBinding
import unnamed.PluralResources
import unnamed.ResultCallback
import unnamed.SafeExecutor
import unnamed.StatefulItem
import unnamed.StringRes4
import unnamed.StringResources
import unnamed.StringUtils2
import unnamed.TicketType
import com.ba.mobile.helpers.FragmentViewBindingDelegate as ViewBindingDelegate

/**
 * Fragment for the "Plan a trip" screen.
 */
@AndroidEntryPoint
class PlanTripFragment : Hilt_PlanTripFragment(), DlDialog.DialogResultListener {

    /**
     * Binding for the whole screen; onCreateView hands out its root, so every binding access in
     * this class goes through this delegate.
     */
    private val binding: PlanTripFragBinding by ViewBindingDelegate(this, PlanTripFragBinding::inflate)

    /**
     * The six row text views are exposed read-only and assigned together in bindViews from the
     * included row layouts, so reading any of them before onViewCreated throws.
     */
    lateinit var dateLabel: TextView
        private set

    lateinit var dateButton: TextView
        private set

    lateinit var passengerLabel: TextView
        private set

    lateinit var passengerButton: TextView
        private set

    lateinit var cabinLabel: TextView
        private set

    lateinit var cabinButton: TextView
        private set

    /**
     * Kept as fields, unlike the delegates for the search, cabin and passenger rows, because
     * updateDateLabel and updateAirportLabels change their action labels whenever a date or an
     * airport changes; setupAccessibility assigns them.
     */
    private lateinit var dateLayoutClickDelegate: AccessibilityAction
    private lateinit var originAirportClickDelegate: AccessibilityAction
    private lateinit var destinationAirportClickDelegate: AccessibilityAction

    /**
     * Injected by Hilt; navigateToResults asks it isConnected before any validation or navigation
     * happens.
     */
    @Inject
    lateinit var connectivityRepository: StatefulItem

    /**
     * Scoped to this fragment by viewModels(), so it lives as long as this fragment's
     * ViewModelStore.
     */
    val viewModel: FlightSearchViewModel by viewModels()

    // ─── Helpers ──────────────────────────────────────────────────────────────

    private fun formatDate(calendar: Calendar): String =
        viewModel.formatDate(calendar.toTimeRange())

    /**
     * Builds the route query for the cabin lookup, adding each airport code only when it is
     * non-null and non-empty; e.g. codes "ABC" and "" yield a one-entry map, which loadCabinHelper
     * treats as an incomplete route.
     */
    private fun buildRouteParams(fromAirport: Airport, toAirport: Airport): Map<String, Any> {
        val routeParams = mutableMapOf<String, Any>()
        if (!StringUtils2.isNullOrEmpty(fromAirport.getAirportCode())) {
            routeParams["departureCityOrAirportCode"] = fromAirport.getAirportCode()
        }
        if (!StringUtils2.isNullOrEmpty(toAirport.getAirportCode())) {
            routeParams["arrivalCityOrAirportCode"] = toAirport.getAirportCode()
        }
        return routeParams
    }

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = binding.root

    /**
     * Observers attach to the fragment's own lifecycle here, so LiveData delivers values only once
     * the fragment is started, after onViewCreated has bound the views and created the delegates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each airport observer passes null for the other side; updateAirportLabels then leaves
        // that side's view alone unless it shows no search result.
        viewModel.originLiveData.observe(this) { airport ->
            updateAirportLabels(airport, null)
        }
        viewModel.destinationLiveData.observe(this) { airport ->
            updateAirportLabels(null, airport)
        }
        // Both date observers re-read the opposite date from the view model, so whichever date
        // changes, the label is rebuilt from the current pair.
        viewModel.departureDateLiveData.observe(this) { date ->
            updateDateLabel(date, viewModel.returnDateLiveData.value)
        }
        viewModel.returnDateLiveData.observe(this) { date ->
            updateDateLabel(viewModel.departureDateLiveData.value, date)
        }
        viewModel.passengerCountsLiveData.observe(this) { counts ->
            updatePassengerLabel(counts)
        }
        viewModel.cabinLiveData.observe(this) { cabin ->
            updateCabinLabel(cabin)
        }
        viewModel.ticketTypeLiveData.observe(this) { ticketType ->
            updateFareType(ticketType)
        }
        viewModel.isReturnLiveData.observe(this) { isReturn ->
            updateTripType(isReturn)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first so the row fields exist; setupAccessibility then creates the
        // delegates that the update methods relabel.
        setupViews()
        setupAccessibility()
    }

    private fun setupViews() {
        // Triggers viewModel.loadFromDao before wiring the views; any LiveData values it sets are
        // delivered to the onCreate observers once the fragment is started.
        viewModel.loadFromDao()
        bindViews()
    }

    private fun setupAccessibility() {
        binding.searchButton.setAccessibilityDelegate(
            AccessibilityAction(StringRes4.accessibility_tap_search)
        )
        binding.cabinLayout.root.setAccessibilityDelegate(
            AccessibilityAction(StringRes4.accessibility_tap_change)
        )
        binding.passengerLayout.root.setAccessibilityDelegate(
            AccessibilityAction(StringRes4.accessibility_tap_change)
        )
        // The initial action label is the 'change' text; updateDateLabel swaps it for a 'choose
        // your' label when no date is set.
        dateLayoutClickDelegate = AccessibilityAction(StringRes4.accessibility_tap_change)
        binding.dateLayout.root.setAccessibilityDelegate(dateLayoutClickDelegate)

        // Starts with the empty-field wording; updateAirportLabels switches it to the 'change'
        // label once an origin is set and back when the view is cleared.
        originAirportClickDelegate = AccessibilityAction(
            getString(
                StringRes4.accessibility_tap_choose_your,
                getString(StringResources.plan_trip_empty_origin)
            )
        )
        binding.originAirportView.setAccessibilityDelegate(originAirportClickDelegate)

        destinationAirportClickDelegate = AccessibilityAction(
            getString(
                StringRes4.accessibility_tap_choose_your,
                getString(StringResources.plan_trip_empty_destination)
            )
        )
        binding.destinationAirportView.setAccessibilityDelegate(destinationAirportClickDelegate)
    }

    private fun bindViews() {
        dateLabel = binding.dateLayout.label
        dateButton = binding.dateLayout.button
        passengerLabel = binding.passengerLayout.label
        passengerButton = binding.passengerLayout.button
        cabinLabel = binding.cabinLayout.label
        cabinButton = binding.cabinLayout.button

        // Fare type is chosen by radio index. For trip type, index 0 means return and any other
        // index means one-way, matching updateTripType, which selects 0 for return and 1 for
        // one-way.
        binding.fareTypeRadioGroup.setDlOnCheckedChangedListener { index ->
            viewModel.selectTicketTypeByIndex(index)
        }
        binding.tripTypeRadioGroup.setDlOnCheckedChangedListener { index ->
            viewModel.setReturnTrip(index == 0)
        }
        // Each row opens its own picker; results come back through onDialogResult for cabin and
        // passengers, or to the hosting activity for airports and dates.
        binding.originAirportView.setOnClickListener { showOriginPicker() }
        binding.destinationAirportView.setOnClickListener { showDestinationPicker() }
        binding.dateLayout.root.setOnClickListener { openCalendar() }
        binding.searchButton.setOnClickListener { startSearch() }
        binding.passengerLayout.root.setOnClickListener { showPassengerDialog() }
        binding.cabinLayout.root.setOnClickListener { showCabinDialog() }
    }

    // ─── Update helpers ───────────────────────────────────────────────────────

    private fun updatePassengerLabel(paxCounts: Map<PassengerType, Int>) {
        // getValue throws if any of the four passenger types is missing from the map, so the view
        // model must publish counts for all of them.
        val pluralizedString = buildPassengerSummary(
            paxCounts.getValue(PassengerType.ADULT),
            paxCounts.getValue(PassengerType.YOUNG_ADULT),
            paxCounts.getValue(PassengerType.CHILD),
            paxCounts.getValue(PassengerType.INFANT)
        )

        passengerLabel.text = pluralizedString
        // The caption reads 'choose' while the summary is null or empty and 'change' once there is
        // one.
        passengerButton.setText(
            if (pluralizedString.isNullOrEmpty()) {
                StringResources.plan_trip_choose
            } else {
                StringResources.plan_trip_change
            }
        )
        binding.passengerLayout.root.setContentDescription(
            getString(
                StringRes4.accessibility_button,
                getString(
                    StringResources.plan_trip_passenger_change_content_description,
                    pluralizedString
                )
            )
        )
    }

    private fun updateCabinLabel(cabin: CabinClass2?) {
        // Skips the row text while bindViews has not run; a null cabin clears the label and shows
        // 'choose'.
        if (::cabinLabel.isInitialized && ::cabinButton.isInitialized) {
            if (cabin != null) {
                val label = resources.getString(cabin.displayNameResId)
                cabinLabel.text = label
                cabinButton.setText(StringResources.plan_trip_change)
            } else {
                cabinLabel.text = ""
                cabinButton.setText(StringResources.plan_trip_choose)
            }
        }
        // The content description reads the label text just set, so it repeats the cabin name or
        // an empty string.
        binding.cabinLayout.root.setContentDescription(
            getString(
                StringRes4.accessibility_button,
                getString(
                    StringResources.plan_trip_cabin_change_class_content_description,
                    cabinLabel.text
                )
            )
        )
    }

    private fun updateDateLabel(dateFrom: Calendar?, dateTo: Calendar?) {
        // Assumes the trip type is already set: a null isReturn value throws here.
        val isReturn = viewModel.isReturnLiveData.value!!
        var flightDateText: CharSequence = ""
        var formattedDateFrom = ""
        var formattedDateTo = ""

        // The text uses the from-date alone for one-way trips or when there is no return date;
        // otherwise both dates are joined by the dash_separator string. E.g. with both dates set,
        // isReturn true gives the joined pair, and isReturn false gives only the first date.
        if (dateFrom != null) {
            formattedDateFrom = formatDate(dateFrom)
            flightDateText = formattedDateFrom
            if (dateTo != null && isReturn) {
                formattedDateTo = formatDate(dateTo)
                flightDateText = getString(
                    StringRes4.dash_separator,
                    formattedDateFrom,
                    formattedDateTo
                )
            }
        }

        // Returns quietly until bindViews has assigned the date views; the text built above is
        // then discarded.
        if (!::dateLabel.isInitialized || !::dateButton.isInitialized) {
            return
        }

        if (flightDateText.isNotEmpty()) {
            dateLabel.text = flightDateText
            dateButton.setText(StringResources.plan_trip_change)
            dateLayoutClickDelegate.setActionLabel(
                getString(StringRes4.accessibility_tap_change)
            )

            // Built first with the return wording, where formattedDateTo stays empty if no return
            // date was formatted; one-way trips replace it with the one-way wording.
            var contentDescriptionForDate = getString(
                StringRes4.accessibility_button,
                getString(
                    StringResources.plan_trip_date_change_class_content_description,
                    getString(
                        StringResources.plan_trip_dates_return_content_description,
                        formattedDateFrom,
                        formattedDateTo
                    )
                )
            )
            if (!isReturn) {
                contentDescriptionForDate = getString(
                    StringRes4.accessibility_button,
                    getString(
                        StringResources.plan_trip_date_change_class_content_description,
                        getString(
                            StringResources.plan_trip_dates_one_way_content_description, formattedDateFrom))
                )
            }

            binding.dateLayout.root.setContentDescription(
                contentDescriptionForDate
            )
        } else {
            // The empty prompt asks for plural quantity 2 on a return trip and 1 on one-way, so a
            // return trip gets the plural form of the dates text.
            val choose = resources.getQuantityText(
                PluralResources.plan_trip_dates, if (isReturn) 2 else 1
            )
            dateLabel.text = choose
            dateButton.setText(StringResources.plan_trip_choose)
            // The content description is set to a single no-break space; the spoken prompt comes
            // from the action label set next.
            binding.dateLayout.root.setContentDescription("\u00A0")
            dateLayoutClickDelegate.setActionLabel(
                getString(
                    StringRes4.accessibility_button,
                    getString(StringRes4.accessibility_tap_choose_your, dateLabel.text)
                )
            )
        }
    }

    private fun updateAirportLabels(originAirport: Airport?, destinationAirport: Airport?) {
        // The shared analytics map is cleared on every airport change, so afterwards it holds the
        // search flag plus only the key for the non-null side; e.g. an origin update leaves no
        // AIRPORT_TO entry. Later trackEvent calls for fare, trip type and cabin send whatever
        // this step left.
        viewModel.contextData.clear()
        viewModel.contextData[ContextDataKey.SEARCH.contextDataKey] =
            ContextDataKey.ONE.contextDataKey

        if (originAirport != null) {
            val cityName = originAirport.getCityName()
            binding.originAirportView.updateSearchText(cityName, originAirport.getAirportCode())
            viewModel.contextData[ContextDataKey.AIRPORT_FROM.contextDataKey] =
                originAirport.getAirportCode()
            trackEvent(
                ContextDataKey.DEPARTURE_AIRPORT.contextDataKey, viewModel.contextData
            )
            binding.originAirportView.setContentDescription(
                getString(
                    StringRes4.accessibility_button,
                    getString(
                        StringResources.plan_trip_origin_content_description,
                        "$cityName,${originAirport.getAirportCode()}"
                    )
                )
            )
            // Replaces the 'choose your origin' action label from setupAccessibility with the
            // 'change' wording.
            originAirportClickDelegate.setActionLabelRes(
                StringRes4.accessibility_tap_change
            )
        } else if (binding.originAirportView.searchResult == null) {
            binding.originAirportView.updateSearchText(null, null)
            binding.originAirportView.setContentDescription("\u00A0")
            originAirportClickDelegate.setActionLabel(
                getString(
                    StringRes4.accessibility_tap_choose_your,
                    getString(StringResources.plan_trip_empty_origin)
                )
            )
        }

        // Mirrors the origin branch for the destination view, recording AIRPORT_TO and tracking
        // the arrival event.
        if (destinationAirport != null) {
            val cityName = destinationAirport.getCityName()
            binding.destinationAirportView.updateSearchText(cityName, destinationAirport.getAirportCode())
            viewModel.contextData[ContextDataKey.AIRPORT_TO.contextDataKey] =
                destinationAirport.getAirportCode()
            trackEvent(
                ContextDataKey.ARRIVAL_AIRPORT.contextDataKey, viewModel.contextData
            )
            binding.destinationAirportView.setContentDescription(
                getString(
                    StringRes4.accessibility_button,
                    getString(
                        StringResources.plan_trip_destination_content_description,
                        "$cityName,${destinationAirport.getAirportCode()}"
                    )
                )
            )
            destinationAirportClickDelegate.setActionLabelRes(
                StringRes4.accessibility_tap_change
            )
        } else if (binding.destinationAirportView.searchResult == null) {
            binding.destinationAirportView.updateSearchText(null, null)
            binding.destinationAirportView.setContentDescription("\u00A0")
            destinationAirportClickDelegate.setActionLabel(
                getString(
                    StringRes4.accessibility_tap_choose_your,
                    getString(StringResources.plan_trip_empty_destination)
                )
            )
        }

        // Reloads cabins after every airport change; loadCabinHelper reads both airports from the
        // view model, not from these parameters.
        loadCabinHelper()
    }

    private fun updateFareType(ticketType: TicketType?) {
        // A null ticket type is shown as RESTRICTED; the radio child is picked by the enum's id.
        binding.fareTypeRadioGroup.selectChild((ticketType ?: TicketType.RESTRICTED).getId())
        // Tracks with the shared context map as it currently stands, which updateAirportLabels may
        // have just rebuilt.
        trackEvent(
            ContextDataKey.FARE_TYPE.contextDataKey, viewModel.contextData
        )
    }

    private fun updateTripType(isReturn: Boolean?) {
        // Index 1 is one-way; anything but an explicit one-way selects return
        binding.tripTypeRadioGroup.selectChild(if (isReturn == false) 1 else 0)
        // Fires on every isReturnLiveData emission, including the value delivered when the
        // fragment starts, not only on user taps.
        trackEvent(
            ContextDataKey.ONE_WAY_RETURN.contextDataKey, viewModel.contextData
        )
    }

    // ─── Cabin helper ─────────────────────────────────────────────────────────

    private val cabinHelperCallback = object : ResultCallback<CabinHelperResponse?> {
        // A null response or a null reply leaves the available cabins as they were; only a failure
        // clears them with null.
        override fun onSuccess(cabinHelperResponse: CabinHelperResponse?) {
            cabinHelperResponse?.reply?.let { viewModel.updateAvailableCabins(it.getAvailableCabins()) }
        }

        override fun onFailure(errorCode: String?, errorMessage: String?) {
            viewModel.updateAvailableCabins(null)
        }
    }

    private fun loadCabinHelper() {
        val search = viewModel.originLiveData.value
        val dest = viewModel.destinationLiveData.value
        // The lookup starts only when both airports are set and both codes are non-empty, that is,
        // when the route map has exactly two entries.
        if (search != null && dest != null && buildRouteParams(search, dest).size == 2) {
            // The loader gets the host cast to PlanTripActivity; the cast throws if another
            // activity type hosts this fragment, and a detached fragment passes null.
            val getter: RewardFlightsAsyncTaskHelper.CabinHelperTaskLoader =
                RewardFlightsAsyncTaskHelper()
                    .CabinHelperTaskLoader(
                        getActivity() as PlanTripActivity?,
                        cabinHelperCallback,
                        buildRouteParams(search, dest)
                    )
            // Results arrive in cabinHelperCallback, which writes to the view model rather than to
            // the views.
            getter.startLoading()
        }
    }

    // ─── Navigation ───────────────────────────────────────────────────────────

    private fun startSearch() {
        SafeExecutor.runSafely { navigateToResults() }
    }

    private fun navigateToResults() {
        val fragmentManager = getParentFragmentManager()
        // Checks run in order: connectivity, then validation, then persisting, and each failure
        // shows a dialog and stops. When the fragment has no activity, the offline check is
        // skipped and the flow goes on to validation.
        if (!connectivityRepository.isConnected() && activity != null) {
            NoInternetDlDialog.newInstance(requireActivity())
                .showDialog(fragmentManager)
            return
        }
        // An empty message means the search passed validation.
        val errorMessage = viewModel.validateSearch()
        if (errorMessage.isNotEmpty()) {
            DlAlertDialog.newWithMessage(errorMessage).showSafely(fragmentManager, TAG)
            return
        }

        // Persisted on every valid search, whichever destination follows.
        viewModel.persistSearchParameters()

        val activity: Activity? = getActivity()
        if (activity != null) {
            val intent: Intent
            // Allowed searches open FlightStatusDestination carrying the built search parameters;
            // otherwise the search is saved and HelpDestination opens without them. Both intents
            // get FROM_PLAN and the recent-search data.
            if (viewModel.isSearchAllowed) {
                intent = LaunchIntentFactory
                    .getInstance()
                    .createIntent(ActionDestination.FlightStatusDestination, activity)
                intent.putExtra(
                    IntentExtraEnum.MOBILE_WEB_ENUM_URL_PARAMETER_STRING.key,
                    viewModel.buildSearchParameters()
                )
            } else {
                viewModel.saveSearch()
                intent = LaunchIntentFactory
                    .getInstance()
                    .createIntent(ActionDestination.HelpDestination, activity)
            }
            intent.putExtra(IntentExtraEnum.FROM_PLAN.key, true)
            intent.putExtra(
                IntentExtraEnum.RSS_SEARCH_DATA.key, viewModel.buildRecentSearch()
            )
            activity.startActivity(intent)
            // overridePendingTransition must follow startActivity directly to apply the
            // right-to-left slide to this launch.
            activity.overridePendingTransition(
                AnimationResources.right_to_left_entry, AnimationResources.right_to_left_exit
            )
        }
    }

    // ─── Date picker ──────────────────────────────────────────────────────────

    private fun openCalendar() {
        // Dates travel as epoch milliseconds and are added only when set; the return flag is boxed
        // as Serializable and may be null.
        val intent = Intent(getActivity(), CalendarActivity::class.java)
        val dateFrom = viewModel.departureDateLiveData.value
        val dateTo = viewModel.returnDateLiveData.value
        if (dateFrom != null) intent.putExtra(IntentExtraEnum.DATE_FROM.key, dateFrom.timeInMillis)
        if (dateTo != null) intent.putExtra(IntentExtraEnum.DATE_TO.key, dateTo.timeInMillis)
        intent.putExtra(IntentExtraEnum.CALENDAR_IS_RETURN.key, viewModel.isReturnLiveData.value as Serializable?)
        // Started on the activity, so the CHOOSE_DATES_BOOK_A_FLIGHT result is delivered to the
        // activity's onActivityResult, not to this fragment.
        requireActivity().startActivityForResult(intent, ActivityForResultEnum.CHOOSE_DATES_BOOK_A_FLIGHT.id)
    }

    // ─── Airport picker ───────────────────────────────────────────────────────

    private fun showDestinationPicker() {
        // The preselected city name comes from the current destination; with no destination it
        // passes null.
        val selectedAirport = viewModel.destinationLiveData.value
        // Results go to the hosting PlanTripActivity; the cast throws if another activity type
        // hosts this fragment.
        val dialog = AirportPickerFragment.newAzInstance(
            AppSection.LOOK_PLAN_A_TRIP.appSection,
            /* isDeparture = */ false,
            selectedAirport?.getCityName(),
            true
        ).setResultListener(activity as PlanTripActivity?)
        val fragmentManager = getParentFragmentManager()
        // The request code lets that listener tell destination picks from origin picks.
        dialog.show(
            fragmentManager,
            AirportPickerFragment.TAG,
            ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_TO.id
        )
    }

    private fun showOriginPicker() {
        // Same flow as showDestinationPicker, but with isDeparture true and the FROM request code.
        val selectedAirport = viewModel.originLiveData.value
        val dialog = AirportPickerFragment.newAzInstance(
            AppSection.LOOK_PLAN_A_TRIP.appSection,
            /* isDeparture = */ true,
            selectedAirport?.getCityName(),
            true
        ).setResultListener(activity as PlanTripActivity?)
        val fragmentManager = getParentFragmentManager()
        dialog.show(
            fragmentManager,
            AirportPickerFragment.TAG,
            ActivityForResultEnum.CHOOSE_AIRPORT_BOOK_A_FLIGHT_FROM.id
        )
    }

    // ─── Cabin picker ─────────────────────────────────────────────────────────

    private fun showCabinDialog() {
        // Options follow the order of availableCabinClasses, so the index the dialog returns maps
        // straight back through selectCabinByIndex.
        val options: Array<String> = viewModel.availableCabinClasses
            .map { resources.getString(it.displayNameResId) }
            .toTypedArray()
        // indexOf returns -1 when no cabin is selected or the chosen cabin is not offered; max
        // clamps that to 0. E.g. with three cabins and a null cabin, the first option is ticked.
        val indexOfSelectedCabin = max(
            0, viewModel.availableCabinClasses.indexOf(viewModel.cabinLiveData.value)
        )
        val dialog = TickSelectionDialog.newInstance(
            StringResources.dialog_cabin_selection_title,
            options,
            indexOfSelectedCabin
        )
        // This fragment receives the result in onDialogResult.
        dialog.setResultListener(this)
        // Request code 0 identifies the cabin selection result in onDialogResult
        dialog.show(
            requireActivity().supportFragmentManager,
            TickSelectionDialog.TAG,
            0
        )
    }

    // ─── Passenger picker ─────────────────────────────────────────────────────

    private fun showPassengerDialog() {
        // Without counts no dialog opens; the four getValue calls throw if any passenger type is
        // missing.
        val paxCounts = viewModel.passengerCountsLiveData.value ?: return
        // The call goes to the base class with this fragment as the listener; onDialogResult reads
        // request code 1 as passenger counts.
        super.showPassengerSelectionDialog(
            this,
            paxCounts.getValue(PassengerType.ADULT),
            paxCounts.getValue(PassengerType.YOUNG_ADULT),
            paxCounts.getValue(PassengerType.CHILD),
            paxCounts.getValue(PassengerType.INFANT)
        )
    }

    // ─── DlDialog result ──────────────────────────────────────────────────────

    override fun onDialogResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        // Request code 0 is the cabin dialog opened in showCabinDialog and 1 is read as passenger
        // counts; any other code is only logged. A cancelled result or a null Bundle changes
        // nothing.
        when (requestCode) {
            // Cabin selection
            0 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // getInt returns 0 when the key is missing, which selects the first cabin.
                    val selectedIndex = data.getInt("DATA_SELECTED_ITEM")
                    viewModel.selectCabinByIndex(selectedIndex)
                    trackEvent(
                        ContextDataKey.CABIN_SELECTION.contextDataKey, viewModel.contextData
                    )
                }
            }

            // Passenger selection
            1 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Missing keys read as 0, so an incomplete bundle sets those passenger types
                    // to zero.
                    viewModel.setPassengerCounts(
                        data.getInt("DATA_ADULT_COUNT"),
                        data.getInt("DATA_YOUNG_ADULT_COUNT"),
                        data.getInt("DATA_CHILD_COUNT"),
                        data.getInt("DATA_INFANT_COUNT")
                    )
                }
            }

            else -> AppLogger.log("Unknown dialog request code %s", requestCode)
        }
    }

    // ─── Analytics ────────────────────────────────────────────────────────────

    override fun getAnalyticsContext(): MutableMap<String, Any> {
        // Adds the sales-flow tag on top of whatever the base class returns, overwriting any value
        // already stored under that key.
        val analyticsContext = super.getAnalyticsContext()
        analyticsContext[ContextDataKey.SALES_FLOW.contextDataKey] = "Plan a Trip"
        return analyticsContext
    }

    override fun getScreenState(): AppScreen = AppScreen.PLANATRIP_HOME

    override fun getScreenSection(): AppSection = AppSection.LOOK

    /**
     * TAG is the class's simple name; navigateToResults uses it as the alert dialog tag.
     */
    companion object {
        @JvmField
        val TAG: String = PlanTripFragment::class.java.simpleName
    }
}
