/*
 * Runs an express check-in for one passenger on one flight segment. When the view is created it
 * takes the segment from the host activity and reads the journey, passenger-flight, passenger and
 * seat ids from the arguments. It then loads check-in data off the main thread, builds the baggage
 * options from the allowance, and only after that wires the buttons. The chosen bag option decides
 * the path: any option but the last leads to check-in, while the last opens flight details
 * instead. Check-in first makes sure the session token is valid, then sends either the newer or
 * the older accept-passenger request depending on whether a journey id was passed. A shared
 * listener records the outcome and closes the activity.
 */
package com.ba.mobile.activity.bookings.fragment

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.ba.mobile.activity.MyActivity
import com.ba.mobile.activity.bookings.QuickCheckinActivity
import com.ba.mobile.activity.web.ui.MobileWebActivity
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.oauth.model.OAuthResponse
import com.ba.mobile.connect.ServerCallHelper
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.connect.ServiceTaskListener
import com.ba.mobile.connect.json.checkin.acceptpax.request.PassengerRecord
import com.ba.mobile.connect.json.checkin.acceptpax.response.AcceptPassengerForMobileResponse
import com.ba.mobile.connect.json.checkin.applicability.response.PassengerDCSInformation
import com.ba.mobile.connect.task.BookingAsyncTaskHelper
import com.ba.mobile.enums.ForbiddenArticlesEnum
import com.ba.mobile.enums.HandBaggageItemsEnum
import com.ba.mobile.enums.IntentExtraEnum
import com.ba.mobile.enums.TimaticStatusEnum
import com.ba.mobile.enums.UrlEnum
import com.ba.mobile.ui.MyTextView
import com.ba.mobile.ui.StyleableURLSpan
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AcceptPassengerParams
import unnamed.AccountManagerFacade
import unnamed.AnalyticsContextKey
import unnamed.AppSection
import unnamed.AccountManager
import unnamed.BuildFlags
import unnamed.CheckInData
import unnamed.CheckInState
import unnamed.CheckInStatusStore
import unnamed.CheckInStatusUseCase
import unnamed.ColorIds
import unnamed.DebouncedClickListener
import unnamed.AppLogger
import unnamed.Destination
import unnamed.DialogHelper
import unnamed.DrawableIds
import unnamed.ErrorLogger
import com.ba.mobile.helpers.FragmentViewBindingDelegate
import unnamed.IntentFactory
import unnamed.LayoutIds
import unnamed.ChoiceDialogHelper
import unnamed.LoadingDialog
import unnamed.WebPageType
import unnamed.NextBookingRepository
import unnamed.PassengerDCSInformationFactory
import unnamed.PassengerNameResolver
import unnamed.PluralIds
import unnamed.QuickCheckinFragBinding
import unnamed.TypedWrapper
import unnamed.RetrieveCheckInDataUseCase
import unnamed.SafetyStringIds
import unnamed.MedalliaScreenTracker
import unnamed.AppScreen
import unnamed.SelectionListAdapter
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.observe

@AndroidEntryPoint
class QuickCheckinFragment: Hilt_QuickCheckinFragment(){

    companion object

    @Inject
    lateinit var retrieveCheckInDataUseCase: RetrieveCheckInDataUseCase
    @Inject
    lateinit var nextBookingRepository: NextBookingRepository
    @Inject
    lateinit var accountManagerFacade: AccountManagerFacade
    private var loadingDialog: LoadingDialog? = null
    /**
     * Taken from the host activity in onViewCreated; any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flight: FlightSegment
    /**
     * Empty when the argument is missing. A non-blank value selects the newer accept-passenger
     * request and forces an OK result status on success.
     */
    private lateinit var journeyID: String
    private lateinit var passengerFlightId: String
    private lateinit var passengerId: String
    /**
     * Seat from the arguments. When non-empty it overrides the seat from the view model state, and
     * it is sent in the newer request.
     */
    private lateinit var seatNumber: String
    /**
     * Null until the load in onViewCreated finishes. It stays null when the flight is unknown or
     * the check-in API fails, which makes the bag allowance 0.
     */
    private var checkInData: CheckInData? = null
    /**
     * Becomes true once the user picks any option from the bag dialog; nothing sets it back to
     * false.
     */
    private var bagSelected = false
    /**
     * A position in baggageOptions, not a bag count; it is compared with the last index to detect
     * the "more" option.
     */
    private var selectedBagIndex = 0
    /**
     * Set from outside through setContactTracingWarningShown, and handed to CheckInState only when
     * the passenger is accepted with an OK or conditional status.
     */
    private var contactTracingWarningShown: Boolean = false
    @Inject
    lateinit var checkInStatusUseCase: CheckInStatusUseCase
    /**
     * Filled once after the check-in data loads: a "not sure" entry, one entry for each count from
     * 0 to the allowance, then a final "more" entry. With an allowance of 2 it holds five items
     * and the last index is 4.
     */
    private val baggageOptions: MutableList<String> = mutableListOf()

    override fun getScreenSection(): AppSection = AppSection.CHECK_IN

    override fun getScreenState(): AppScreen = AppScreen.EXPRESS_CHECK_IN

    // the binding's inflate method is looked up by name
    private val binding: QuickCheckinFragBinding by FragmentViewBindingDelegate(this) { layoutInflater: LayoutInflater ->
        QuickCheckinFragBinding::class.java.getMethod("c", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as QuickCheckinFragBinding
    }

    /**
     * Scoped to this fragment; its state drives only the seat text through renderState.
     */
    private val viewModel by viewModels<QuickCheckInViewModel>()

    /**
     * Adds the booking reference under the PNR key to the base context. The !! throws when the
     * segment has no booking reference, and the call also fails if flight has not been set yet.
     */
    override fun getAnalyticsContext(): MutableMap<String, Any> {
        val map = super.getAnalyticsContext()!!
        map[AnalyticsContextKey.PNR.contextDataKey] = flight.bookingReference!!
        return map
    }

    override fun onResume() {
        super.onResume()

        // Gives the screen tracker a label built as "<section>: <screen state>", refreshed on
        // every resume.
        MedalliaScreenTracker.setScreenParameters(screenSection.appSection + ": " + screenState.screenState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast requires the fragment to be hosted by QuickCheckinActivity; any other host
        // throws ClassCastException.
        flight = (requireActivity() as QuickCheckinActivity).getFlightSegment()

        // requireArguments throws when no arguments were set. Each missing key falls back to an
        // empty string, so all four lateinit fields are initialised here.
        requireArguments().let {
                journeyID = it.getString(
                    IntentExtraEnum.JOURNEY_ID.key,
                    ""
                )
                passengerFlightId = it.getString(
                    IntentExtraEnum.PASSENGER_FLIGHT_ID.key,
                    ""
                )
                passengerId = it.getString(
                    IntentExtraEnum.PASSENGER_ID.key,
                    ""
                )
                seatNumber = it.getString(
                    IntentExtraEnum.SEAT_NUMBER.key,
                    ""
                )
        }


        // call checkin API so we get real most recent data
        lifecycleScope.launch {
            // Only the data load runs on the IO dispatcher. The code after this block resumes on
            // the main thread, so it can touch views and resources.
            withContext(Dispatchers.IO) {
                checkInData = getCheckInData(flight.segmentId)
            }

            // check-in data is loaded, so the baggage options can be built
            baggageOptions.add(getString(StringIds.add_bags_not_sure))
            // The range is inclusive, so an allowance of 2 adds "0", "1" and "2"; with no check-in
            // data it adds only "0".
            for (bagIndex in 0..getBagAllowance()) {
                baggageOptions.add(bagIndex.toString())

            }

            // The final option puts the allowance into the "more" text. When it is selected,
            // continue opens flight details instead of checking in.
            baggageOptions.add(String.format(getString(StringIds.add_bags_more), getBagAllowance()))

            // Reports that check-in has started, once per view creation, after the data load.
            trackEvent(AnalyticsContextKey.INTERACTIONS_ACTION.contextDataKey, screenTracker.buildEvars(
                AppSection.CHECK_IN, AnalyticsContextKey.CHECKIN_STARTED))

            // Listeners are attached only here, so the buttons do nothing until the check-in data
            // load has finished, whether or not it succeeded.
            setupListeners()
        }

        // Subscribes renderState to the view model's state for this fragment's lifecycle.
        viewModel.observe(this, onState = ::renderState)

    }

    /**
     * Returns the root of the lazily created binding; the same binding supplies every view used
     * below.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout = binding.root

    private fun setupListeners() {
        // Any exception while wiring is logged, and the remaining steps, including the texts and
        // info sections, are skipped.
        try {
            binding.bagCountSelector.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    showBagSelectionDialog()
                }
            })

            binding.flightDetailsButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    openFlightDetails()
                }
            })

            binding.continueButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    // Without a selection the button only opens the bag dialog. With one, any
                    // option but the last starts check-in, and the last opens flight details.
                    if (bagSelected) {
                        if (hasRemainingBagSelectionState()) {
                            checkAndStartCheckIn()
                        } else {
                            openFlightDetails()
                        }
                    } else {
                        showBagSelectionDialog()
                    }
                }
            })


            binding.faqsButton.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View) {
                    openFaqs()
                }
            })

            // The allowance is both the plural quantity and the format argument, so an allowance
            // of 1 picks the singular text.
            binding.baggageAllowanceText.text = resources.getQuantityString(PluralIds.baggage_allowance,
                getBagAllowance(), getBagAllowance())

            // Nothing is selected yet at this point, so the express check-in layout is shown
            // first.
            updateCheckInAction(hasRemainingBagSelectionState())

            //Continue button
            updateContinueButton(bagSelected)

            // setup baggage, forbidden articles & lith battery guides
            setupInfoSections()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }

    }

    /**
     * Writes the state's seat first, then replaces it with the argument seat whenever that one is
     * non-empty, so the argument wins.
     */
    private fun renderState(state: QuickCheckInViewModel.State) {
        binding.seatText.text = state.seatNumber

        if (seatNumber.length > 0) {
            binding.seatText.text = seatNumber
        }

    }



    /**
     * Older request: builds a single PassengerDCSInformation from the loaded check-in details plus
     * a name, and sends it with the flight and digital signature.
     */
    private fun callAcceptPassengerService() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // construct an ArrayList of PassengerDCSinformation. We only have 1 passenger
                    val passengerInfos = ArrayList<PassengerDCSInformation>()

                    // Stored name parts are preferred; each missing part falls back to the account
                    // holder's value.
                    val fullName = nextBookingRepository.loadPassengerName(flight.segmentId)
                    val passengerCheckInDetails = checkInData?.passengerCheckInDetails
                    // When no check-in details were loaded, the list stays empty and the request
                    // is still sent with it.
                    if (passengerCheckInDetails != null) {
                        // The title comes from the stored name. If that has none, the account
                        // title is used only when the stored first name is also missing; otherwise
                        // the title is empty.
                        val title =
                            fullName?.title ?: if (fullName?.firstName == null) {
                                accountManagerFacade.getTitle()
                            } else {
                                ""
                            }
                        val firstName = fullName?.firstName ?: accountManagerFacade.getFirstName()
                        val lastName = fullName?.lastName ?: accountManagerFacade.getLastName()
                        val passengerDCSInformation = PassengerDCSInformationFactory.create(
                            passengerCheckInDetails, title, firstName, lastName)
                        // Sends the text from readSelectedBags, so a count of 3 goes as "2" and
                        // "not sure" goes as that string.
                        passengerDCSInformation?.setIntendedBaggageCount(readSelectedBags())
                        if (passengerDCSInformation != null) {
                            passengerInfos.add(passengerDCSInformation)
                        }
                    }

                    // execute the service call via a background task
                    val myActivity = requireActivity() as MyActivity
                    val serverServiceEnum = ServerServiceEnum.ACCEPT_PASSENGER
                    // A missing signature is replaced by an empty string.
                    val params = AcceptPassengerParams.build(flight,
                        checkInData?.digitalSignature ?: "", passengerInfos)

                    // show loading dialog until response is returned
                    val acceptPaxCall = BookingAsyncTaskHelper.AcceptPassengerTaskLoader(myActivity,
                        serverServiceEnum, params, acceptPassengerListener, loadingDialog,
                        StringIds.please_wait,
                        StringIds.checking_in)
                    // The loader runs the call and reports to acceptPassengerListener, whose
                    // handlers both end with the activity closing.
                    acceptPaxCall.startLoading()
                } catch(e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
        }
    }

    /**
     * Newer request: sends one PassengerRecord built from the argument passenger id and seat, tied
     * to the journey and passenger-flight ids.
     */
    private fun callNewAcceptPassengerService() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Turns the chosen text into a count. "Not sure" or any other non-number
                    // becomes null and then 0, a negative becomes 0, and counts above 2 already
                    // arrive as 2.
                    val bags = readSelectedBags().toIntOrNull()
                    val readSelectedBags = if (bags == null || bags < 0) {
                        0
                    } else {
                        bags
                    }

                    val passenger = PassengerRecord(
                        passengerId = passengerId,
                        intendedBaggageCount = readSelectedBags,
                        seatNumber = seatNumber
                    )

                    // execute the service call via a background task
                    val myActivity = requireActivity() as MyActivity
                    val serverServiceEnum = ServerServiceEnum.NEW_ACCEPT_PASSENGER
                    // Uses the same signature fallback as the older request. journeyId is
                    // non-blank here, because this path is chosen only then.
                    val params = AcceptPassengerParams.newRequest(
                        flight    = flight,
                        digitalSignature = checkInData?.digitalSignature ?: "",
                        journeyId = journeyID,
                        passengerFlightId = passengerFlightId,
                        record = passenger
                    )

                    // show loading dialog until response is returned
                    val acceptPaxCall = BookingAsyncTaskHelper.AcceptPassengerTaskLoader(myActivity,
                        serverServiceEnum, params, acceptPassengerListener, loadingDialog,
                        StringIds.please_wait,
                        StringIds.checking_in)
                    acceptPaxCall.startLoading()
                } catch(e: Exception) {
                    ErrorLogger.logException(e)
                }
            }
        }
    }

    /**
     * Shared by both request paths. On success the activity finishes at once; on error it finishes
     * only after the user taps the dialog.
     */
    private val acceptPassengerListener: ServiceTaskListener<AcceptPassengerForMobileResponse> = object:
        ServiceTaskListener<AcceptPassengerForMobileResponse> {

        override fun onError(serverCallHelper: ServerCallHelper) {
            // Error details are logged only in debug builds.
            if (BuildFlags.isDebugBuild) {
                AppLogger.d("Error Code = ${serverCallHelper.errorCode} " +
                        "Error Message = ${serverCallHelper.serverError.serverMessage}"
                )
            }

            // The dialog action clears the stored check-in status for this flight before closing.
            // The !! throws when no status exists; that exception is logged, and the activity
            // stays open.
            val onClickListener = View.OnClickListener {
                try {
                    val checkInStatus = CheckInStatusStore.getInstance()
                    val status = checkInStatus.getStatusForFlight(flight)!!
                    status.reset()
                    requireActivity().finish()
                } catch (e: Exception) {
                    ErrorLogger.logException(e)
                }
            }

            DialogHelper.showActionDialog(
                requireActivity(),
                null,
                getString(StringIds.checkin_error),
                onClickListener, false
            )
        }

        override fun onSuccess(response: AcceptPassengerForMobileResponse) {
            // Only the first accepted passenger is read, since one passenger is sent; an empty
            // list throws here.
            val timaticStatus =
                response.acceptedPassengerDetails[0].timaticStatus


            // OK and conditional both count as accepted. Any other status, including null, resets
            // the stored check-in status for the flight.
            if (timaticStatus === TimaticStatusEnum.TIMATIC_OK ||
                response.acceptedPassengerDetails[0].timaticStatus === TimaticStatusEnum.TIMATIC_CONDITIONAL
            ) {
                CheckInState.setTimaticAccepted(true)
                CheckInState.setContactTracingWarningShown(contactTracingWarningShown)
            } else {
                val checkInStatus = CheckInStatusStore.getInstance()
                val status = checkInStatus.getStatusForFlight(flight)!!
                status.reset()
            }

            // On the journey path the result is forced to OK, even when the response status
            // differed and the stored status was just reset.
            val resultStatus = if (journeyID.isNotBlank()) {
                TimaticStatusEnum.TIMATIC_OK

            } else {
                response.acceptedPassengerDetails[0].timaticStatus
            }

            checkInStatusUseCase.setVisible(true)
            // A null result status is stored as an empty string.
            checkInStatusUseCase.setStatus(resultStatus?.value ?: "")
            // Records completion and the checked-in flight on CheckInState before the activity
            // closes.
            CheckInState.setCheckInCompleted(true)
            CheckInState.setCheckedInFlight(flight)
            AccountManager.getInstance().setTimaticStatus(flight,
                resultStatus)
            trackEvent(AnalyticsContextKey.INTERACTIONS_ACTION.contextDataKey, screenTracker.buildEvars(
                AppSection.CHECK_IN, AnalyticsContextKey.CHECKIN_COMPLETED))
            requireActivity().finish()
        }
    }

    /**
     * Returns null without calling the API when the repository has no flight for this id.
     */
    private suspend fun getCheckInData(flightId: String): CheckInData? {
        val boardingStatus = nextBookingRepository.getFlight(flightId) ?: return null
        // ignore any errors from the check-in API & proceed to display the views
        return try {
            // Failures are wrapped with a message, logged and turned into null, so the screen
            // still renders with an allowance of 0.
            retrieveCheckInDataUseCase.loadFlightBooking(boardingStatus.booking)
        } catch (e: Exception) {
            ErrorLogger.logException(Exception("Failed to call check-in api", e))
            null
        }
    }

    /**
     * Only the background changes with the flag; the button stays clickable in both states, and
     * its text style is reapplied on every call.
     */
    private fun updateContinueButton(checkBoxState: Boolean) {
        if (checkBoxState) {
            binding.continueButton.background =
                ContextCompat.getDrawable(requireContext(), DrawableIds.button_home_blue)
        } else {
            binding.continueButton.background =
                ContextCompat.getDrawable(requireContext(), DrawableIds.button_home_blue_disabled)
        }

        binding.continueButton.setTypeface(null, Typeface.BOLD)
        binding.continueButton.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.white))
        binding.continueButton.textSize = 20f
    }

    /**
     * Fills the static safety sections and the terms text; it is called once, from setupListeners.
     */
    private fun setupInfoSections() {
        //Baggage
        binding.handBaggageTitle.text = getString(SafetyStringIds.fs_only_permitted_hand_baggage)

        populateHandBaggageItems(binding.handBaggageGrid,
            HandBaggageItemsEnum.entries.toList())

        //Lithium Ion Batteries
        binding.batteryDetailsHeader.text = getString(SafetyStringIds.fs_battery_details_header)
        // Each battery line gets a leading bullet character.
        binding.batteryDetailsLine1.text = "\u2022 ${getString(SafetyStringIds.fs_battery_details_line1)}"
        binding.batteryDetailsLine2.text = "\u2022 ${getString(SafetyStringIds.fs_battery_details_line2)}"
        binding.batteryDetailsLine3.text = "\u2022 ${getString(SafetyStringIds.fs_battery_details_line3)}"

        //Forbidden Articles
        binding.forbiddenArticlesTitle.text = getString(SafetyStringIds.fs_not_permitted_anywhere)

        populateForbiddenArticles(
            binding.forbiddenArticlesGrid,
            ForbiddenArticlesEnum.entries.toList()
        )

        //Terms and conditions
        val spannableString = SpannableStringBuilder(getString(StringIds.quick_check_in_terms_1))

        //Dangerous goods terms link
        spannableString.append(" ")
        spannableString.append(getString(StringIds.quick_check_dangerous_goods_link))
        // The span starts at the current length minus the link text's length, so it covers just
        // the link text appended above and none of the terms before it.
        spannableString.setSpan(StyleableURLSpan(
            UrlEnum.DANGEROUS_GOODS.url,
            ContextCompat.getColor(
                requireContext(),
                ColorIds.link_blue
            ), true
        ), spannableString.length - getString(StringIds.quick_check_dangerous_goods_link).length,
        spannableString.length, 0)
        // Appended after the span is set, so this trailing space stays outside the link.
        spannableString.append(" ")

        // Without LinkMovementMethod the URL span would be drawn but would not react to taps.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()
        binding.termsText.setText(spannableString, TextView.BufferType.SPANNABLE)

    }

    /**
     * When the session token is invalid, a token is fetched first, and oAuthListener then makes
     * the same choice of request once it arrives.
     */
    private fun checkAndStartCheckIn() {
        if (!sessionState.isTokenValid()) {
            sessionState.fetchToken(oAuthListener)
        } else {
            // A non-blank journey id picks the newer request. An empty one, the default for a
            // missing argument, picks the older request.
            if (journeyID.isNotBlank()) {
                callNewAcceptPassengerService()
            } else {
                callAcceptPassengerService()
            }
        }
    }

    private val oAuthListener = object : TypedWrapper<OAuthResponse> {
        // Shows a message dialog when there is a message and a title-only dialog otherwise; no
        // request is sent.
        override fun onError(title: String?, message: String?) {

            if (message != null) {
                DialogHelper.showMessageDialog(requireActivity(), title, message)
            } else {
                DialogHelper.showTitleOnlyDialog(title, requireActivity())
            }
        }
        // The returned token response is not read; success only resumes check-in.
        override fun onSuccess(param: OAuthResponse?) {
            if (journeyID.isNotBlank()) {
                callNewAcceptPassengerService()
            } else {
                callAcceptPassengerService()
            }
        }
    }

    private fun openFlightDetails() {
        try {
            // When the booking reference is null, the !! throws, the error is logged and the
            // screen stays open.
            val pnr = flight.bookingReference!!

            val flightDetailsIntent = IntentFactory.getInstance()
                .createIntent(Destination.FlightDetails(
                    passengerLastName = PassengerNameResolver.resolveLastName(pnr),
                    pnr = pnr,
                    segmentId = flight.segmentId), requireActivity())
            // Starts flight details and then closes this activity, so going back does not return
            // here.
            requireActivity().startActivity(flightDetailsIntent)
            requireActivity().finish()
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private fun openFaqs() {
        // The target page is chosen by the web page id put in the extras.
        val mobileWebPageIntent = Intent(requireActivity(), MobileWebActivity::class.java)
        mobileWebPageIntent.putExtra(IntentExtraEnum.MOBILE_WEB_ENUM_ID.key, WebPageType.QUICK_CHECKIN_FAQS.id)
        requireActivity().startActivity(mobileWebPageIntent)
    }

    //Handle baggage selection dropdown
    private fun selectBagCount(pos: Int) {
        // pos is an index into baggageOptions. An out-of-range index throws and is logged before
        // any field changes, so the previous selection is kept.
        try {
            binding.selectedBagsText.text = baggageOptions[pos]
            bagSelected = true
            selectedBagIndex = pos

            // Any selection gives the button its enabled look, even "not sure" or the "more"
            // option.
            updateContinueButton(true)

            // Re-evaluated after each pick, so choosing the last option swaps in the
            // baggage-exceed layout and the continue_web label.
            updateCheckInAction(hasRemainingBagSelectionState())
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private fun showBagSelectionDialog() {
        // The adapter receives the current selection so it can mark it; selectBagCount handles the
        // tapped position.
        try {
            //Fill drop down with baggageOptions
            val paxListAdapter = SelectionListAdapter(activity, baggageOptions, bagSelected,
                selectedBagIndex
            )
            ChoiceDialogHelper.showListDialog(activity, paxListAdapter,
                AdapterView.OnItemClickListener { _, _, pos, _ -> selectBagCount(pos) },
                getString(StringIds.select_header),
                2, 0)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
        }
    }

    private fun populateForbiddenArticles(
        flexboxLayout: FlexboxLayout,
        forbiddenArticlesList: List<ForbiddenArticlesEnum>
    ) {
        // Both populate methods give the grid the same wrapping, start-aligned layout.
        flexboxLayout.visibility = View.VISIBLE
        flexboxLayout.flexWrap = FlexWrap.WRAP
        flexboxLayout.alignItems = AlignItems.FLEX_START
        flexboxLayout.justifyContent = JustifyContent.FLEX_START
        // Clearing first means a repeat call replaces the grid instead of adding duplicates.
        flexboxLayout.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())
        for (item in forbiddenArticlesList) {
            // Inflated without attaching, so addView below adds each item exactly once.
            val gridItem = inflater.inflate(LayoutIds.image_filter_item, flexboxLayout, false)

            val gridImage = gridItem.findViewById<ImageView>(ViewIds.gridImage)
            val gridText = gridItem.findViewById<MyTextView>(ViewIds.gridText)

            gridImage.setImageResource(item.forbiddenArticleDrawableId)
            gridText.text = item.forbiddenArticleText
            flexboxLayout.addView(gridItem)
        }
    }

    private fun populateHandBaggageItems(
        flexboxLayout: FlexboxLayout,
        handBaggageItemsList: List<HandBaggageItemsEnum>
    ) {
        flexboxLayout.visibility = View.VISIBLE
        flexboxLayout.flexWrap = FlexWrap.WRAP
        flexboxLayout.alignItems = AlignItems.FLEX_START
        flexboxLayout.justifyContent = JustifyContent.FLEX_START
        flexboxLayout.removeAllViews()

        val inflater = LayoutInflater.from(requireContext())
        for (item in handBaggageItemsList) {
            // Uses the hand-baggage item layout, but looks up the same gridImage and gridText ids
            // as the forbidden-article items.
            val gridItem =
                inflater.inflate(LayoutIds.hand_baggage_item, flexboxLayout, false)

            val gridImage = gridItem.findViewById<ImageView>(ViewIds.gridImage)
            val gridText = gridItem.findViewById<MyTextView>(ViewIds.gridText)

            gridImage.setImageResource(item.itemDrawableId)
            gridText.text = item.itemText
            flexboxLayout.addView(gridItem)
        }
    }

    /**
     * True shows express check-in with the quick_check_in label. False hides it and shows the
     * exceed message, built from the allowance, with the continue_web label.
     */
    private fun updateCheckInAction(isEligibleForExpressCheckin: Boolean) {
        if (isEligibleForExpressCheckin) {
            binding.baggageExceedLayout.visibility = View.GONE
            binding.expressCheckInLayout.visibility = View.VISIBLE

            binding.continueButton.text = getString(StringIds.quick_check_in)
        } else {
            binding.expressCheckInLayout.visibility = View.GONE

            val numberOfAllowedBags: Int = getBagAllowance()

            // The allowance is both plural quantity and format argument, as in the allowance text.
            binding.baggageExceedMessage.text = resources.getQuantityString(PluralIds.baggage_exceed_message,
                numberOfAllowedBags, numberOfAllowedBags)

            binding.baggageExceedLayout.visibility = View.VISIBLE

            binding.continueButton.text = getString(StringIds.continue_web)
        }
    }

    /**
     * Reads the bag count back from the selected text view, not from selectedBagIndex.
     */
    private fun readSelectedBags(): String {
        return try {
            val selectedBagCount = Integer.parseInt(binding.selectedBagsText.text.toString())

            // Counts of 2 or more are reported as "2"; with an allowance of 5 and "4" chosen, "2"
            // is sent.
            if (selectedBagCount >= 2) {
                2.toString()
            } else {
                binding.selectedBagsText.text.toString()
            }
        } catch (e: NumberFormatException) {
            // Non-numeric text, such as the "not sure" or "more" option, returns the "not sure"
            // string without logging.
            getString(StringIds.add_bags_not_sure)
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            getString(StringIds.add_bags_not_sure)
        }
    }

    private fun getBagAllowance(): Int {
        // Returns 0 when check-in data is missing or has no allowance.
        return checkInData?.baggageAllowanceQuantity ?: 0
    }

    private fun hasRemainingBagSelectionState(): Boolean {
        // True when nothing is chosen yet or the choice is not the final "more" option. With five
        // options, index 4 gives false and every other index gives true.
        return !bagSelected || selectedBagIndex != baggageOptions.size - 1
    }

    /**
     * Public, so the host can set the flag before check-in; the success handler is the only place
     * that reads it.
     */
    fun setContactTracingWarningShown(contactTracingWarningShown: Boolean) {
        this.contactTracingWarningShown = contactTracingWarningShown
    }
}
