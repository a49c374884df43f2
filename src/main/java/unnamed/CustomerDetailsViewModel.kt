/*
 * Drives a screen where the user picks saved passengers of one passenger type, as an Orbit
 * container host that holds either a Loading or a CustomerDetails state and posts one-off side
 * effects for messages, dialogs and navigation. On creation it copies the price quote, departure
 * date, expected count per type and the current passenger type into fields, fetches passengers
 * from the details service on each event from the controller's uiEvents flow, and rebuilds the
 * content when the passenger repository publishes changes. The repository is the shared source of
 * truth: every rebuild reads it, and each checkbox, date-of-birth or gender change writes to it
 * before the state is reduced, so the Continue flag sees the new data. Continue checks the counts
 * and the completeness of the passengers, then asks for the next type, shows a count message,
 * validates applied vouchers or moves on to the who-is-paying step.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ba.mobile.selling.farequote.model.network.FlightPriceQuote
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.passengerdetails.domain.PassengerName
import com.ba.mobile.selling.passengerdetails.domain.PassengerToAddOrEdit
import com.ba.mobile.selling.plan.paxselection.PassengerType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import java.time.LocalDate

class CustomerDetailsViewModel(
    private val trackCustomerDetailsAnalytics: ScreenListener,
    private val paymentParametersRepository: PriceQuoteState,
    private val customerDetailsTextProvider: CustomerDetailsTextProvider,
    private val getCustomerDetailsService: CustomerDetailsService,
    private val loginStateRepository: PassengerScreenController,
    private val passengersRepository: PassengerDetailsRepository,
    private val voucherSessionFacade: VoucherSummary,
    private val accountManagerFacade: AccountManagerFacade,
    private val exceptionLoggerV2: Logger2,
    private val voucherRepository: VoucherRepository,
    private val savedStateHandle: SavedStateHandle,
    private val paymentsHelper: FlightSellingSummary
) : ViewModel(), ContainerHost<CustomerDetailsViewModel.State, CustomerDetailsViewModel.SideEffect> {

    /**
     * Orbit runs this block once, when the container is first used. The state stays Loading until
     * a fetch or a later rebuild replaces it with CustomerDetails.
     */
    override val container: Container<State, SideEffect> = container(initialState = State.Loading) {
        val priceQuoteResponse = paymentParametersRepository.priceQuoteResponse
        // Without a price quote the screen cannot build its header, so it shows the retrieval
        // message and leaves, and none of the lateinit fields below are set.
        if (priceQuoteResponse == null) {
            postSideEffect(SideEffect.ShowUnableToRetrieveCustomerInformationMessage)
            postSideEffect(SideEffect.OnBackPressed)
        } else {
            // These fields must be set before the collectors start, because every state builder
            // reads them.
            setPriceQuote(priceQuoteResponse.flightPriceQuote)
            setSelectedDate(priceQuoteResponse.getDepartureDate())
            setPassengerTypeAmount(
                PassengerTypeCount(
                    paymentsHelper.getPassengerCount(PassengerType.ADULT),
                    paymentsHelper.getPassengerCount(PassengerType.YOUNG_ADULT),
                    paymentsHelper.getPassengerCount(PassengerType.CHILD),
                    paymentsHelper.getPassengerCount(PassengerType.INFANT)
                )
            )
            // The type comes from the navigation arguments under KEY_PASSENGER_TYPE, and ADULT is
            // used when the key is absent.
            val passengerType = savedStateHandle.get<PassengerType>(KEY_PASSENGER_TYPE) ?: PassengerType.ADULT
            setPassengerType(passengerType)
            viewModelScope.launch {
                // collectLatest cancels a fetch still in progress when a newer event arrives, so
                // only the latest event's result reaches the state.
                loginStateRepository.uiEvents.collectLatest {
                    getCustomerDetails()
                }
            }
            viewModelScope.launch {
                // The list follows the passengers the repository publishes after the first load,
                // such as one added or edited on the add or edit passenger screen.
                passengersRepository.observePassengers().drop(1).collect { updateCustomerDetailsState() }
            }
            // Runs on every subscription, so the screen event is reported again each time the UI
            // resubscribes. While the state is Loading, it waits for the content first.
            repeatOnSubscription {
                container.stateFlow.first { it is State.CustomerDetails }
                trackPassengerTypeSelection()
            }
        }
    }

    /**
     * Set once in the creation block and read by every builder and validator; they are only valid
     * after a non-null price quote was found.
     */
    private lateinit var passengerTypeAmount: PassengerTypeCount
    private lateinit var passengerType: PassengerType
    /**
     * The departure date, used both as the reference date for age checks and as the argument of
     * the passenger fetch.
     */
    private var selectedDate: LocalDate? = null
    private lateinit var priceQuote: FlightPriceQuote

    /**
     * Scratch grouping by type, cleared and refilled on each call of buildPassengerItems and
     * otherwise read only for the next new passenger id.
     */
    private val passengerGroups =
        PassengersList(
            adultPassengers = mutableListOf(),
            youngAdultPassengers = mutableListOf(),
            childPassengers = mutableListOf(),
            infantPassengers = mutableListOf()
        )


    private suspend fun Syntax<State, SideEffect>.navigateToWhoIsPaying() {
        postSideEffect(SideEffect.NavigateToWhoIsPayingFragment)
    }

    /**
     * The repository is told the current type again before leaving, so the previous screen sees
     * which type was last shown.
     */
    fun onBackPressed() = intent {
        passengersRepository.selectPaxType(passengerType)
        postSideEffect(SideEffect.OnBackPressed)
    }

    /**
     * Maps the validation outcome to one action; only Ready goes on, through the voucher check
     * when any voucher is applied and straight to the who-is-paying step otherwise.
     */
    private suspend fun Syntax<State, SideEffect>.handleValidationResult(): Unit =
        when (val validationResult = validatePassengers()) {
            is PassengerValidationResult.NextPassengerToSelect -> {
                postSideEffect(
                    SideEffect.SelectNextPax(
                        validationResult.passengerType
                    )
                )
            }

            PassengerValidationResult.Ready -> {
                if (voucherSessionFacade.vouchers.isNotEmpty()) {
                    checkVoucherEligibility()
                } else {
                    navigateToWhoIsPaying()
                }
            }

            is PassengerValidationResult.TooManyPassengers -> {
                // validatePassengers returns this case when fewer passengers of the current type
                // are selected than the expected count.
                postSideEffect(SideEffect.PassengerSelectedExceededMessage(validationResult.message))
            }

            // More selected than expected, or missing date of birth or gender: nothing is posted,
            // and the screen stays as it is.
            PassengerValidationResult.Pending -> Unit
        }

    /**
     * The dialog gets a callback rather than a result; the UI calls it with the chosen date, which
     * starts a new intent for that passenger.
     */
    private suspend fun Syntax<State, SideEffect>.showDateOfBirthDialog(passengerId: Int) {
        postSideEffect(SideEffect.ShowDateOfBirthDialog { date ->
            onDateSelected(passengerId, date)
        })
    }

    private fun onDateSelected(passengerId: Int, date: LocalDate) = intent {
        onDialogResult(date, passengerId)
    }

    /**
     * Must run inside reduce while the state is CustomerDetails and the id is in the shown list;
     * otherwise the cast or the index of -1 throws.
     */
    private fun IntentContext<State>.applyDateToPassenger(
        date: LocalDate,
        passengerId: Int
    ): State {
        val currentState = state as State.CustomerDetails
        val passengers = currentState.passengers.toMutableList()

        val passengerIndex = passengers.indexOfFirst { it.passengerId == passengerId }

        // The same age rule as in onDialogResult, so the field shows the date exactly when the
        // repository was updated.
        val updatedField =
            if (PassengerAgeValidator.isAgeAppropriate(
                    date,
                    passengerType,
                    selectedDate
                )
            ) {
                passengers[passengerIndex].dateOfBirthField.copy(
                    text = DateFormatter.formatDayMonthYear(date),
                    errorMessage = null
                )
            } else {
                // A rejected date clears the text and shows a type-specific error, and the
                // repository keeps its previous date of birth.
                passengers[passengerIndex].dateOfBirthField.copy(
                    text = "",
                    errorMessage = customerDetailsTextProvider.getDateOfBirthErrorMessage(passengerType)
                )
            }
        passengers[passengerIndex] =
            passengers[passengerIndex].copy(dateOfBirthField = updatedField)
        // Continue is enabled only when the repository holds exactly the expected count of this
        // type and every stored passenger has a date of birth and a known gender.
        return currentState.copy(
            passengers = passengers,
            isContinueEnabled = isPassengerCountMatched() && arePassengersComplete()
        )
    }

    /**
     * Same preconditions as applyDateToPassenger: CustomerDetails state and an id present in the
     * shown list.
     */
    private fun IntentContext<State>.applyGenderToPassenger(
        isMaleChecked: Boolean,
        passengerId: Int
    ): State {

        val currentState = state as State.CustomerDetails
        val passengers = currentState.passengers.toMutableList()

        val passengerIndex = passengers.indexOfFirst { it.passengerId == passengerId }

        val updatedField = passengers[passengerIndex].genderField.copy(isMaleChecked = isMaleChecked)

        passengers[passengerIndex] = passengers[passengerIndex].copy(genderField = updatedField)

        return currentState.copy(
            passengers = passengers,
            isContinueEnabled = isPassengerCountMatched() && arePassengersComplete()
        )
    }

    /**
     * The repository is written first so that arePassengersComplete, called inside the reduce,
     * already counts the new date.
     */
    private suspend fun Syntax<State,
            SideEffect>.onDialogResult(
        date: LocalDate,
        passengerId: Int
    ) {
        if (PassengerAgeValidator.isAgeAppropriate(date, passengerType, selectedDate)) {
            passengersRepository.updateDateOfBirth(
                passengerId,
                date,
                passengerType
            )
        }

        reduce {
            applyDateToPassenger(date, passengerId)
        }
    }

    /**
     * Unlike the date, every gender choice is stored, with no check, before the state is reduced.
     */
    private suspend fun Syntax<State,
            SideEffect>.onGenderSelection(
        isMaleChecked: Boolean,
        passengerId: Int
    ) {

        passengersRepository.updateGender(
            passengerId,
            isMaleChecked
        )

        reduce {
            applyGenderToPassenger(isMaleChecked, passengerId)
        }
    }

    /**
     * Rebuilds the content from scratch with Continue disabled; it is used to leave the Loading
     * state after a failed voucher check.
     */
    private suspend fun Syntax<State, SideEffect>.init() {
        passengersRepository.selectPaxType(passengerType)
        reduce { createInitialCustomerDetailsState() }
    }

    /**
     * The state's own Continue callback runs the full validation, while the footer holds a
     * separate callback that only checks the count.
     */
    private fun createInitialCustomerDetailsState(): State {
        return State.CustomerDetails(
            customerDetailsHeader = buildHeader(),
            passengers = buildPassengerItems(),
            customerDetailsFooter = buildFooter(),
            onContinueClicked = ::onContinueRequested,
            isContinueEnabled = false
        )
    }

    /**
     * Runs in a new intent, because the state holds a plain function that the UI calls outside any
     * intent.
     */
    private fun onContinueRequested() {
        intent {
            handleValidationResult()
        }
    }


    /**
     * Reports the screen for the current type only while content is shown; in Loading nothing is
     * sent.
     */
    fun Syntax<State, SideEffect>.trackPassengerTypeSelection() {
        when (state) {
            is State.CustomerDetails -> {
                val screen = when (passengerType) {
                    PassengerType.ADULT -> AppScreen.SELECT_ADULT_PASSENGER
                    PassengerType.YOUNG_ADULT -> AppScreen.SELECT_YOUNG_ADULT_PASSENGER
                    PassengerType.CHILD -> AppScreen.SELECT_CHILD_PASSENGER
                    PassengerType.INFANT -> AppScreen.SELECT_INFANT_PASSENGER
                }
                trackCustomerDetailsAnalytics.onScreen(screen)
            }
            State.Loading -> Unit
        }
    }

    /**
     * The repository write happens inside the reduce block, so it runs in step with the state
     * change it matches.
     */
    private suspend fun Syntax<State, SideEffect>.togglePassenger(passengerData: PassengerData) =
        reduce {
            togglePassengerSelected(passengerData)
        }

    /**
     * The direction of the toggle comes from the stored checkbox: an unselected passenger is added
     * and a selected one goes through updatePassenger. Same preconditions as the date and gender
     * helpers.
     */
    private fun IntentContext<State>.togglePassengerSelected(passengerData: PassengerData): State {
        val currentState = state as State.CustomerDetails
        val passengers = currentState.passengers.toMutableList()
        val passengerIndex = passengers.indexOfFirst { it.passengerId == passengerData.id }
        val currentCheckBox = passengers[passengerIndex].checkBox

        if (!currentCheckBox.selected) {
            passengersRepository.addPassenger(passengerData)
        } else {
            passengersRepository.updatePassenger(passengerData)
        }

        val updatedCheckBox = currentCheckBox.copy(selected = !currentCheckBox.selected)
        passengers[passengerIndex] =
            passengers[passengerIndex].copy(checkBox = updatedCheckBox)

        // The header is rebuilt after the repository write, so its selected count already includes
        // this change.
        return currentState.copy(
            customerDetailsHeader = buildHeader(),
            passengers = passengers,
            isContinueEnabled = (isPassengerCountMatched() && arePassengersComplete())
        )
    }

    private fun setSelectedDate(departureDate: LocalDate?) {
        selectedDate = departureDate
    }

    private fun setPassengerType(type: PassengerType) {
        passengerType = type
    }

    private fun setPassengerTypeAmount(type: PassengerTypeCount) {
        passengerTypeAmount = type
    }

    private fun setPriceQuote(quote: FlightPriceQuote) {
        priceQuote = quote
    }


    /**
     * Shown while vouchers are validated, so the content cannot be used during the request.
     */
    private fun resetToLoadingState(): State {
        return State.Loading
    }

    /**
     * Footer path: checks only that the count of the current type matches and, if so, passes the
     * repository's passengers to the flight summary. Completeness and vouchers are not checked
     * here.
     */
    private fun onContinueClicked() {
        intent {
            if (isPassengerCountMatched()) {
                passengersRepository.selectPaxType(passengerType)
                val selectedPassengers = passengersRepository.getPassengers()
                postSideEffect(
                    SideEffect.NavigateToFlightSummary(
                        selectedPassengers,
                        passengerType
                    )
                )
            } else {
                // The message names the expected count of the current type; for example, 2 adults
                // expected and 1 selected passes 2.
                postSideEffect(SideEffect.PassengerSelectedExceededMessage(
                    customerDetailsTextProvider.getPassengerCountMismatchMessage(
                        passengerType,
                        passengerTypeAmount.getCountByPaxType(passengerType)
                    )
                ))
            }

        }

    }

    /**
     * The header is built before reduce and only the header is replaced, so the passenger list and
     * Continue flag keep their values.
     */
    private fun onPriceInfoClicked() {
        intent {
            val header = buildHeader()
            reduce {
                (state as State.CustomerDetails).copy(customerDetailsHeader = header)
            }
        }
    }

    private fun onPassengerEdit(passenger: PassengerData) {
        intent {
            navigateToAddOrEditPassenger(passenger)
        }
    }

    private fun onDateOfBirthClicked(passenger: PassengerData) {
        intent {
            showDateOfBirthDialog(passenger.id)
        }
    }

    /**
     * Each UI callback starts its own intent so that its state change runs in Orbit's queue.
     */
    private fun onPassengerSelected(passenger: PassengerData, isSelected: Boolean) {
        intent {
            togglePassenger(passenger)
        }
    }

    private fun onPassengerGenderChanged(passenger: PassengerData, isMale: Boolean) {
        intent {
            onGenderSelection(isMale, passenger.id)
        }
    }

    private fun onContinueRequestedWithSelection() {
        intent {
            handleValidationResult()
        }
    }

    /**
     * Used for every rebuild after loading; unlike the initial state, it works out the Continue
     * flag from the repository.
     */
    private fun createCustomerDetailsState(): State {
        return State.CustomerDetails(
            customerDetailsHeader = buildHeader(),
            passengers = buildPassengerItems(),
            customerDetailsFooter = buildFooter(),
            onContinueClicked = ::onContinueRequestedWithSelection,
            isContinueEnabled = isPassengerCountMatched() && arePassengersComplete()
        )
    }

    /**
     * Fetches the passengers for the departure date, stores them in the repository, and then
     * builds the content from the repository.
     */
    suspend fun Syntax<State, SideEffect>.getCustomerDetails() {
        try {
            // selectedDate must be non-null here, or the !! throws before the fetch, and that
            // error goes through the failure mapping below.
            val customerDetails = getCustomerDetailsService.fetchPassengers(selectedDate!!)
            passengersRepository.setPassengers(customerDetails)
            updateCustomerDetailsState()
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            // Every other failure is logged before it is mapped. InternalStateException maps to the
            // no-connection message, TypedError maps by its code, and anything else maps to the
            // default failure.
            exceptionLoggerV2.logException(error)
            when (error) {
                is InternalStateException -> {
                    postSideEffect(SideEffect.ShowNoInternetConnectionMessage)
                }

                is TypedError -> {
                    handleErrorCode(error.errorCode)
                }

                else -> {
                    handleDefaultFailure()
                }
            }
        }
    }

    /**
     * After the message the content is still rebuilt from what the repository holds, so the screen
     * does not stay in Loading.
     */
    private suspend fun Syntax<State, SideEffect>.handleDefaultFailure() {
        postSideEffect(SideEffect.ShowUnableToRetrieveCustomerInformationMessage)
        updateCustomerDetailsState()
    }

    /**
     * For the token-expired code the stored passengers are cleared and the user is logged out,
     * with no message and no state rebuild; any other code takes the default path.
     */
    private suspend fun Syntax<State, SideEffect>.handleErrorCode(errorCode: String) {
        if (TOKEN_EXPIRED_AFTER_COMBINE_ERROR_CODE == errorCode) {
            passengersRepository.clearPassengers()
            accountManagerFacade.logout()
        } else {
            handleDefaultFailure()
        }
    }

    private suspend fun Syntax<State, SideEffect>.updateCustomerDetailsState() {
        reduce { createCustomerDetailsState() }
    }

    /**
     * Without a passenger this prepares an empty one of the current type with unknown gender; with
     * a passenger it converts that passenger and flags the screen as editing.
     */
    private suspend fun Syntax<State, SideEffect>.navigateToAddOrEditPassenger(
        passenger: PassengerData? = null
    ) {
        if (passenger == null) {
            // The id is one above the count in the last grouping; for example, 3 grouped
            // passengers give id 4.
            val newPassengerId = passengerGroups.passengerCount + 1
            val newPassenger = PassengerToAddOrEdit(
                newPassengerId,
                passengerType,
                PassengerName("", "", ""),
                null,
                null,
                null,
                false,
                null,
                false,
                false,
                null,
                null,
                Gender.UNKNOWN,
                false,
                null,
                null
            )
            postSideEffect(SideEffect.NavigateToAddOrEditFragment(newPassenger, false))
        } else {
            val passengerToEdit = passenger.toPassengerToAddOrEdit(passengerType)
            postSideEffect(SideEffect.NavigateToAddOrEditFragment(passengerToEdit, true))
        }
    }

    /**
     * Compares only the current type: with 2 adults expected and 2 adults in the repository this
     * is true, whatever the other types hold.
     */
    private fun isPassengerCountMatched(): Boolean {
        val expectedCount = passengerTypeAmount.getCountByPaxType(passengerType)
        val actualCount = passengersRepository.getPassengers().countPassengersOfType(passengerType)
        return expectedCount == actualCount

    }

    /**
     * Checks every stored passenger of any type; an empty repository passes, because all is true
     * for an empty list.
     */
    private fun arePassengersComplete(): Boolean {
        return passengersRepository.getPassengers().all { passenger ->
            passenger.dateOfBirth != null && passenger.gender != Gender.UNKNOWN
        }
    }

    /**
     * The checks run in this order, so a count mismatch is reported before missing details, and
     * the other types are only looked at once the current type is complete.
     */
    fun validatePassengers(): PassengerValidationResult {
        val expectedCount = passengerTypeAmount.getCountByPaxType(passengerType)
        val actualCount = passengersRepository.getPassengers().countPassengersOfType(passengerType)

        return when {
            // Fewer selected than expected; for example, 2 adults expected and 1 selected gives a
            // message built with 2.
            expectedCount > actualCount -> {
                val message = customerDetailsTextProvider.getPassengerCountMismatchMessage(
                    passengerType, expectedCount
                )
                PassengerValidationResult.TooManyPassengers(message)
            }

            expectedCount < actualCount -> {
                // More passengers selected than expected
                PassengerValidationResult.Pending
            }

            // Reached only when the count of the current type matches.
            !arePassengersComplete() -> {
                // Missing required passenger details (DOB or Gender)
                PassengerValidationResult.Pending
            }

            else -> {
                determinePassengerStatus() // All validations passed
            }
        }
    }


    /**
     * Walks the types in enum declaration order and returns the first type that has an expected
     * count and a different selected count. For example, with 2 adults and 1 child expected, 2
     * adults and no child selected gives NextPassengerToSelect(CHILD).
     */
    private fun determinePassengerStatus(): PassengerValidationResult {
        PassengerType.entries
            .forEach { type ->
                val isPassengerExpected = passengerTypeAmount.getCountByPaxType(type)
                val isPassengerSelected =
                    passengersRepository.getPassengers().countPassengersOfType(type)
                // Types with an expected count of 0 are skipped even if some are selected.
                if (isPassengerExpected > 0 && isPassengerSelected != isPassengerExpected) {
                    return PassengerValidationResult.NextPassengerToSelect(type)
                }
            }
        return PassengerValidationResult.Ready
    }

    /**
     * Validates the applied vouchers against the repository's passengers while the screen shows
     * Loading, and the state must be rebuilt on every path afterwards.
     */
    private suspend fun Syntax<State, SideEffect>.checkVoucherEligibility() {
        reduce {
            resetToLoadingState()
        }
        when (val result = voucherRepository.validateVouchers(
            passengersRepository.getPassengers(),
            voucherSessionFacade.vouchers
        )) {
            is Outcome.Failure -> {
                // init rebuilds the content before the error is posted, so the message appears
                // over a usable screen.
                init()
                showVoucherError(result.errorCode)
            }
            Outcome.Success -> {
                // Navigation on success is posted from a separate intent, not from this one, after
                // the content is rebuilt so that the screen is not left Loading on return.
                intent {
                    updateCustomerDetailsState()
                    navigateToWhoIsPaying()
                }
            }
        }
    }

    /**
     * A null code has no mapping and gets the generic error with the reapply text.
     */
    private suspend fun Syntax<State, SideEffect>.showVoucherError(errorCode: String?) {
        if (errorCode == null) {
            postSideEffect(
                SideEffect.ShowMessage(
                    StringResources.voucher_error_warning_something_went_wrong,
                    StringResources.voucher_error_reapply_voucher
                )
            )
            return
        }
        // The matching code's resources give the title and, in most branches, the body of the
        // message.
        val voucherErrorCode = VoucherErrorCode.fromCode(errorCode)
        when (voucherErrorCode) {
            // For these codes the voucher session is refreshed and the user is offered a way back
            // to flight search.
            VoucherErrorCode.VOUCHER_ELIGIBILITY_FLIGHT_SEGMENT_NOT_FOUND,
            VoucherErrorCode.PASSENGER_COUNT_MISMATCH,
            VoucherErrorCode.FAREQUOTE_DATAHOLDER_NOT_FOUND -> {
                voucherSessionFacade.refresh()
                postSideEffect(
                    SideEffect.ShowMessageAndNavigateToPlanTrip(
                        title = voucherErrorCode.errorTitleResource,
                        message = voucherErrorCode.errorBodyResource,
                        buttonTitle = StringResources.book_find_flights
                    )
                )
            }

            // These codes show their own title and body with no other action.
            VoucherErrorCode.VOUCHER_ELIGIBILITY_VALIDATION_ERROR,
            VoucherErrorCode.PVM_AVM_UNKNOWN_ERROR -> {
                postSideEffect(
                    SideEffect.ShowMessage(
                        voucherErrorCode.errorTitleResource,
                        voucherErrorCode.errorBodyResource
                    )
                )
            }

            // The session's voucher count is passed as the restriction-days value of the side
            // effect.
            VoucherErrorCode.VOUCHER_ELIGIBILITY_OWNER_NOT_TRAVELLING -> {
                postSideEffect(
                    SideEffect.ShowEVoucherTransferabilityRestrictionDays(
                        voucherErrorCode.errorTitleResource,
                        voucherErrorCode.errorBodyResource,
                        voucherSessionFacade.count
                    )
                )
            }

            else -> postSideEffect(
                SideEffect.ShowMessage(
                    voucherErrorCode.errorTitleResource,
                    StringResources.voucher_error_reapply_voucher
                )
            )
        }
    }

    /**
     * Refills the shared grouping from the repository's current observed list and returns a copy
     * of the current type's group. The copy matters, because the next call clears the group lists,
     * which would otherwise empty a list held by the state.
     */
    private fun buildPassengerItems(): List<Passenger2> {
        passengerGroups.clear()
        populatePassengers(passengersRepository.observePassengers().value)
        return when (passengerType) {
            PassengerType.ADULT -> passengerGroups.adultPassengers
            PassengerType.YOUNG_ADULT -> passengerGroups.youngAdultPassengers
            PassengerType.CHILD -> passengerGroups.childPassengers
            PassengerType.INFANT -> passengerGroups.infantPassengers
        }.toList()
    }

    /**
     * The footer's Continue runs onContinueClicked, the count-only path, not the validation used
     * by the state's callback.
     */
    private fun buildFooter(): CustomerDetailsFooter =
        CustomerDetailsFooter(customerDetailsTextProvider.getFooterText(passengerType), ::onContinueClicked)

    /**
     * Precondition: the price quote has a total price, or the !! throws while a state is being
     * built.
     */
    private fun buildHeader(): CustomerDetailsHeader {
        val totalPriceInfo =
            priceQuote.totalPrice!!
        // The shown price is the total minus the helper's amount due; for example, a total of
        // 500.00 with 120.00 due shows 380.00, formatted in the quote's currency.
        val totalAmount =
            totalPriceInfo.totalAmount.subtract(paymentsHelper.amountDue)

        val totalPrice = paymentsHelper.formatAmount(totalAmount, priceQuote.currencyCode)

        // The expected count is for the current type only.
        val totalPassengerCount = passengerTypeAmount.getCountByPaxType(passengerType)
        // The selected count is the size of the whole repository list, across all types.
        val selectedPassengerCount = passengersRepository.getPassengers().size

        // A count of 0 becomes null.
        val selectedCount = if (selectedPassengerCount > 0) selectedPassengerCount else null

        val totalPassengerText =
            customerDetailsTextProvider.getPassengersTypeText(passengerType, totalPassengerCount)
        val ageText = customerDetailsTextProvider.getPassengerAgeText(passengerType)
        val payingText = customerDetailsTextProvider.getPayingHeaderText()

        return CustomerDetailsHeader(
            totalPriceText = totalPrice,
            onHeaderClicked = ::onPriceInfoClicked,
            passengerAmount = selectedCount,
            passengersTypeText = totalPassengerText,
            passengerAgeText = ageText,
            payingHeaderText = payingText
        )
    }


    /**
     * Builds one row per observed passenger and files it under that passenger's own type, so every
     * type is grouped even though only one type is returned.
     */
    private fun populatePassengers(passengers: List<PassengerData>) {
        passengers.forEach { passenger ->
            val id = passenger.id
            val passengerName = passenger.displayName

            // The checkbox is ticked when the passenger's id is found in the repository's
            // passenger list.
            val checkBox = SelectableItemState.VisibleState(
                selected = passengersRepository.getPassengers()
                    .indexOfPassenger(passenger.id) != -1,
                onClicked = { isSelected -> onPassengerSelected(passenger, isSelected) }
            )

            // Gender buttons are shown only while the gender is unknown, and the date field only
            // while no date of birth is stored, so rows still missing details show the inputs
            // needed.
            val isVisibleGenderRadioButtons = passenger.gender == Gender.UNKNOWN
            val dateOfBirthText = passenger.dateOfBirth?.let {
                DateFormatter.formatDayMonthYear(it)
            } ?: ""
            val isVisible = passenger.dateOfBirth == null

            val dateOfBirthField = DateOfBirthFieldState(
                onClicked = { onDateOfBirthClicked(passenger) },
                isVisible = isVisible,
                text = dateOfBirthText
            )

            val genderField = GenderField(
                showRadioButton = isVisibleGenderRadioButtons,
                onSelection = { isMale -> isMale?.let { onPassengerGenderChanged(passenger, it) } },
                isMaleChecked = null
            )

            val customerDetailsItem = Passenger2(
                passengerId = id,
                checkBox = checkBox,
                passengerNameText = passengerName,
                dateOfBirthField = dateOfBirthField,
                genderField = genderField,
                onEditClicked = { onPassengerEdit(passenger) }
            )

            passengerGroups.addPassenger(passenger.paxType, customerDetailsItem)
        }
    }

    /**
     * One-off events for the fragment, delivered through Orbit's side-effect channel rather than
     * kept in the state.
     */
    sealed interface SideEffect {
        data class NavigateToAddOrEditFragment(
            val passenger: PassengerToAddOrEdit,
            val isEditPassenger: Boolean
        ) : SideEffect

        data class NavigateToFlightSummary(
            val selectedPassengers: List<PassengerData>,
            val passengerType: PassengerType
        ) : SideEffect

        data object NavigateToWhoIsPayingFragment : SideEffect

        data object OnBackPressed : SideEffect

        data class PassengerSelectedExceededMessage(val message: String) : SideEffect

        data class SelectNextPax(val nextPaxToSelect: PassengerType) : SideEffect

        /**
         * Carries the callback that turns the picked date into a new intent for the chosen
         * passenger.
         */
        data class ShowDateOfBirthDialog(val onDateSet: (LocalDate) -> Unit) : SideEffect

        /**
         * Built only for the owner-not-travelling voucher code, with the session's voucher count
         * in the last field.
         */
        data class ShowEVoucherTransferabilityRestrictionDays(
            @StringRes val title: Int,
            @StringRes val message: Int,
            val eVoucherRestrictionDays: Int
        ) : SideEffect

        data class ShowMessage(
            @StringRes val title: Int,
            @StringRes val message: Int
        ) : SideEffect

        data class ShowMessageAndNavigateToPlanTrip(
            @StringRes val title: Int,
            @StringRes val message: Int,
            @StringRes val buttonTitle: Int
        ) : SideEffect

        data object ShowNoInternetConnectionMessage : SideEffect

        data object ShowUnableToRetrieveCustomerInformationMessage : SideEffect
    }

    /**
     * The screen is either Loading or shows content; builders that cast the state expect
     * CustomerDetails.
     */
    sealed interface State {
        /**
         * Holds UI callbacks next to the data, so the fragment calls back into the view model
         * through the state itself.
         */
        data class CustomerDetails(
            val customerDetailsHeader: CustomerDetailsHeader,
            val passengers: List<Passenger2>,
            val customerDetailsFooter: CustomerDetailsFooter,
            val onContinueClicked: () -> Unit,
            val isContinueEnabled: Boolean
        ) : State

        data object Loading : State
    }

    companion object {
        /**
         * Public because the caller puts the passenger type into the saved state under this key.
         */
        const val KEY_PASSENGER_TYPE = "KEY_PASSENGER_TYPE"
        /**
         * Compared against TypedError codes in handleErrorCode to choose the logout path.
         */
        private const val TOKEN_EXPIRED_AFTER_COMBINE_ERROR_CODE = "STC401"
    }

}
