/*
 * Runs a passenger selection screen for one passenger type through an Orbit MVI container. On
 * creation it reads the price quote, a date, the booked amount for each type and the screen's
 * type, then fetches customer passengers and publishes a CustomerDetails state built from a
 * header, a passenger list and a footer. Each callback inside that state re-enters the container
 * with intent, changes PassengersRepository and rebuilds some or all of the state. Continue
 * validates the selection for this type and then for every other type. When vouchers are present,
 * an eligibility check runs before navigating on, and failures become one-shot effects for the
 * view. The lateinit fields are set in the container's onCreate, so every builder depends on that
 * having run first.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.passengerdetails.domain.PassengerName
import com.ba.mobile.selling.passengerdetails.domain.PassengerToAddOrEdit
import com.ba.mobile.selling.plan.paxselection.PassengerType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.AccountManagerFacade
import unnamed.AnalyticsEvent
import unnamed.ContinueCheck
import unnamed.CustomerDetailsFooter
import unnamed.CustomerDetailsHeader
import unnamed.CustomerDetailsTextProvider
import unnamed.DateOfBirthField
import unnamed.ErrorCode
import unnamed.ExceptionLogger
import unnamed.Gender
import unnamed.GenderSelector
import unnamed.GetCustomerDetailsService
import unnamed.ListItemControl
import unnamed.LoginStateRepository
import unnamed.NoInternetConnectionException
import unnamed.PassengerItem
import unnamed.PassengerPages
import unnamed.PassengerTypeAmount
import unnamed.PassengersRepository
import unnamed.PaymentParametersRepository
import unnamed.PaymentsHelper
import unnamed.PriceQuote
import unnamed.R
import unnamed.ServiceException
import unnamed.TrackCustomerDetailsAnalytics
import unnamed.VoucherEligibilityResult
import unnamed.VoucherRepository
import unnamed.VoucherSessionFacade
import unnamed.VoucherValidator
import unnamed.amountFor
import unnamed.countOf
import unnamed.indexOfPassenger
import unnamed.toDisplayString
import unnamed.toPassengerToAddOrEdit
import java.time.LocalDate

/**
 * Exposes State and Effect through ContainerHost. Apart from onBackPressed, all user actions
 * arrive through lambdas stored in State, each of which starts a new intent.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class CustomerDetailsViewModel(
    private val trackCustomerDetailsAnalytics: TrackCustomerDetailsAnalytics,
    private val paymentParametersRepository: PaymentParametersRepository,
    private val customerDetailsTextProvider: CustomerDetailsTextProvider,
    private val getCustomerDetailsService: GetCustomerDetailsService,
    private val loginStateRepository: LoginStateRepository,
    private val passengersRepository: PassengersRepository,
    private val voucherSessionFacade: VoucherSessionFacade,
    private val accountManagerFacade: AccountManagerFacade,
    private val exceptionLoggerV2: ExceptionLogger,
    private val voucherRepository: VoucherRepository,
    private val savedStateHandle: SavedStateHandle,
    private val paymentsHelper: PaymentsHelper
) : ViewModel(),
    ContainerHost<CustomerDetailsViewModel.State, CustomerDetailsViewModel.Effect> {

    /**
     * Booked count for each passenger type, filled once in onCreate. The header title,
     * isContinueEnabled, validateContinue and nextPassengerTypeToSelect all read it.
     */
    private lateinit var passengerTypeAmount: PassengerTypeAmount
    private lateinit var priceQuote: PriceQuote
    /**
     * The type this screen selects. It decides which page list is shown, the header and footer
     * texts, the analytics event and the type passed to save and update calls.
     */
    private lateinit var passengerType: PassengerType
    /**
     * Taken from payment parameters. It is passed to the customer fetch and to VoucherValidator
     * when a date of birth is chosen.
     */
    private var dateOfBirth: LocalDate? = null
    /**
     * Four per-type lists that buildPassengers clears and refills on every call. Its count also
     * numbers a newly added passenger.
     */
    private val pages: PassengerPages = PassengerPages(ArrayList(), ArrayList(), ArrayList(), ArrayList())

    /**
     * Loading is the initial state and is shown again during a voucher eligibility check. Any
     * other rendered content is CustomerDetails.
     */
    sealed interface State {
        data object Loading : State
        data class CustomerDetails(
            val customerDetailsHeader: CustomerDetailsHeader,
            val passengers: List<PassengerItem>,
            val customerDetailsFooter: CustomerDetailsFooter,
            val onContinueClicked: () -> Unit,
            val isContinueEnabled: Boolean
        ) : State
    }

    /**
     * One-shot events for the view to act on; they are not kept in state.
     */
    sealed interface Effect {
        data object NavigateToWhoIsPayingFragment : Effect
        data class NavigateToAddOrEditFragment(
            val passenger: PassengerToAddOrEdit,
            val isEditPassenger: Boolean,
        ) : Effect

        /**
         * Carries the first passenger type whose selected count differs from its booked amount.
         */
        data class SelectNextPax(val nextPaxToSelect: PassengerType) : Effect

        data class NavigateToFlightSummary(
            val selectedPassengers: List<PassengerData>,
            val passengerType: PassengerType,
        ) : Effect

        data object ShowNoInternetConnectionMessage : Effect
        data class PassengerSelectedExceededMessage(val message: String) : Effect

        data object OnBackPressed : Effect
        data class ShowMessage(@StringRes val title: Int, @StringRes val message: Int) : Effect
        data object ShowUnableToRetrieveCustomerInformationMessage : Effect
        data class ShowEVoucherTransferabilityRestrictionDays(
            @StringRes val title: Int,
            @StringRes val message: Int,
            val eVoucherRestrictionDays: Int
        ) : Effect
        /**
         * The callback re-enters the container with the picked date for the passenger that opened
         * the dialog.
         */
        data class ShowDateOfBirthDialog(
            val onDateSet: (LocalDate) -> Unit
        ) : Effect

        data class ShowMessageAndNavigateToPlanTrip(
            @StringRes val title: Int,
            @StringRes val message: Int,
            @StringRes val buttonTitle: Int
        ) : Effect
    }

    @Suppress("LongMethod")
    override val container: Container<State, Effect> = container(State.Loading) {
        // Payment parameters are read twice, once for the quote and once for the date, and both
        // values are kept for the lifetime of the ViewModel.
        priceQuote = paymentParametersRepository.getPaymentParameters().priceQuote
        dateOfBirth = paymentParametersRepository.getPaymentParameters().date
        passengerTypeAmount = PassengerTypeAmount(
            paymentsHelper.getAmount(PassengerType.ADULT),
            paymentsHelper.getAmount(PassengerType.YOUNG_ADULT),
            paymentsHelper.getAmount(PassengerType.CHILD),
            paymentsHelper.getAmount(PassengerType.INFANT)
        )
        // Falls back to ADULT when no type was saved under KEY_PASSENGER_TYPE.
        passengerType = savedStateHandle.get<PassengerType>(KEY_PASSENGER_TYPE)
            ?: PassengerType.ADULT
        // The fetch runs in its own coroutine, so onCreate continues and registers the
        // subscription hook without waiting for the network.
        viewModelScope.launch { getCustomerDetails() }
        // On every view subscription this waits until content exists and then tracks a view event.
        // A resubscribe after loading therefore tracks again straight away.
        repeatOnSubscription {
            container.stateFlow.first { it is State.CustomerDetails }
            onCustomerDetailsViewed()
        }
    }

    // Returns the first passenger type whose selection count does not yet match the booked amount.
    private fun nextPassengerTypeToSelect(): ContinueCheck {
        // Types are checked in enum declaration order, and types with a booked amount of zero are
        // skipped. Example: 2 adults and 1 child booked, with 2 adults and 0 children selected,
        // returns SelectNext(CHILD).
        PassengerType.entries.forEach { type ->
            val amount = passengerTypeAmount.amountFor(type)
            val selectedCount = passengersRepository.getPassengers().countOf(type)
            if (amount > 0 && selectedCount != amount) {
                return ContinueCheck.SelectNext(type)
            }
        }
        return ContinueCheck.Valid
    }

    private suspend fun SimpleSyntax<State, Effect>.checkVoucherEligibility() {
        // Loading is shown while the check runs. On Eligible the content is rebuilt before
        // navigating.
        reduce { State.Loading }
        val passengers = passengersRepository.getPassengers()
        val vouchers = voucherSessionFacade.getVouchers()

        // On Failure the selection is saved and the content is rebuilt with continue disabled, and
        // then a message picked from the error code is shown.
        when (val result = voucherRepository.check(passengers, vouchers)) {
            is VoucherEligibilityResult.Failure -> {
                resetPassengerSelection()
                showErrorMessage(result.errorCode)
            }
            // The Eligible branch starts a separate intent that replaces Loading with rebuilt
            // content and then posts the navigation effect.
            VoucherEligibilityResult.Eligible -> intent {
                updateContainer()
                navigateToWhoIsPaying()
            }
        }
    }

    /**
     * Refilling from allPassengers on every call keeps pages in step with the repository. Only the
     * list for this screen's type is returned.
     */
    private fun buildPassengers(): List<PassengerItem> {
        pages.clear()
        addPassengerItems(passengersRepository.allPassengers.value)
        return when (passengerType) {
            PassengerType.ADULT -> pages.adults()
            PassengerType.YOUNG_ADULT -> pages.youngAdults()
            PassengerType.CHILD -> pages.children()
            PassengerType.INFANT -> pages.infants()
        }
    }

    private fun buildFooter(): CustomerDetailsFooter {
        val text = customerDetailsTextProvider.footerText(passengerType)
        // The footer action opens the add form with no passenger, which creates a blank new one.
        return CustomerDetailsFooter(text) { intent { navigateToAddOrEditPassenger() } }
    }

    private fun buildHeader(): CustomerDetailsHeader {
        // Shown price is the total minus the voucher amount. For example, 500.00 total and 120.00
        // voucher give 380.00, formatted in the quote currency.
        val amount = priceQuote.totalPrice!!.amount.subtract(paymentsHelper.getVoucherAmount())
        val price = paymentsHelper.formatPrice(amount, priceQuote.currency)
        val title = customerDetailsTextProvider.selectPassengersTitle(
            passengerType,
            passengerTypeAmount.amountFor(passengerType)
        )
        // Counts selected passengers of all types, not only this screen's type. It becomes null
        // when nothing is selected.
        val selectedCount = passengersRepository.getPassengers().size.takeIf { it > 0 }
        val passengerTypeLabel = customerDetailsTextProvider.passengerTypeLabel(passengerType)
        val priceInfo = customerDetailsTextProvider.priceInfoText()
        return CustomerDetailsHeader(
            price,
            {
                // The selected passengers are read when the header is tapped, not when it is
                // built.
                intent {
                    postSideEffect(
                        Effect.NavigateToFlightSummary(passengersRepository.getPassengers(), passengerType)
                    )
                }
            },
            selectedCount,
            title,
            passengerTypeLabel,
            priceInfo
        )
    }

    private fun addPassengerItems(passengers: List<PassengerData>) {
        passengers.forEach { passenger ->
            val id = passenger.id
            val name = passenger.displayName
            // The checkbox starts checked when the passenger's id is found among the selected
            // passengers.
            val checkbox = ListItemControl.Checkbox(
                passengersRepository.getPassengers().indexOfPassenger(passenger.id) != -1,
                { _ -> intent { togglePassengerSelection(passenger) } }
            )
            // The flag is set while gender is UNKNOWN. The choice is written to the repository by
            // onGenderSelection.
            val genderSelector = GenderSelector(passenger.gender == Gender.UNKNOWN, null) { isMaleChecked ->
                intent { onGenderSelection(isMaleChecked, passenger.id) }
            }
            // A missing date of birth shows as empty text, and the field's flag is set for that
            // case.
            val dateOfBirthText = passenger.dateOfBirth?.toDisplayString() ?: ""
            val dateOfBirthField = DateOfBirthField(
                { intent { showDateOfBirthDialog(passenger.id) } },
                passenger.dateOfBirth == null,
                dateOfBirthText
            )
            val item = PassengerItem(id, name, checkbox, dateOfBirthField, genderSelector) {
                intent { navigateToAddOrEditPassenger(passenger) }
            }
            // Each item is filed under the passenger's own type, so all four lists fill even
            // though only one is returned.
            pages.add(passenger.passengerType, item)
        }
    }

    private suspend fun SimpleSyntax<State, Effect>.getCustomerDetails() {
        // Any failure in the fetch, the store or the state build is logged and then mapped to an
        // effect by its type.
        runCatching {
            val passengers = getCustomerDetailsService.fetch(dateOfBirth)
            passengersRepository.setPassengers(passengers)
            updateContainer()
        }.onFailure { error ->
            exceptionLoggerV2.log(error)
            // No connection posts only a message and leaves the state Loading. API errors go by
            // code, and any other failure goes to the default path.
            when (error) {
                is NoInternetConnectionException -> postSideEffect(Effect.ShowNoInternetConnectionMessage)
                is ServiceException.ApiError -> handleFailure(error.errorCode)
                else -> handleDefaultFailure()
            }
        }
    }

    /**
     * After the message, the content is still built from whatever the repository holds, so the
     * screen leaves Loading.
     */
    private suspend fun SimpleSyntax<State, Effect>.handleDefaultFailure() {
        postSideEffect(Effect.ShowUnableToRetrieveCustomerInformationMessage)
        updateContainer()
    }

    private suspend fun SimpleSyntax<State, Effect>.handleFailure(errorCode: String) {
        // For this code the passengers are cleared and the account logged out. No content is
        // built, so the state stays Loading.
        if (errorCode == "STC401") {
            passengersRepository.clear()
            accountManagerFacade.logout()
        } else {
            handleDefaultFailure()
        }
    }

    /**
     * Rebuilds every part of the content. Continue is enabled only when this type's count matches
     * its booked amount and every selected passenger has both a date of birth and a gender.
     */
    private suspend fun SimpleSyntax<State, Effect>.updateContainer() {
        reduce {
            State.CustomerDetails(
                buildHeader(),
                buildPassengers(),
                buildFooter(),
                { intent { onContinue() } },
                isContinueEnabled() && hasCompletePassengers()
            )
        }
    }

    /**
     * Compares the booked and selected counts for the current type only. Other types are checked
     * on continue.
     */
    private fun isContinueEnabled(): Boolean {
        return (
            passengerTypeAmount.amountFor(passengerType) ==
                passengersRepository.getPassengers().countOf(passengerType)
            )
    }

    private suspend fun SimpleSyntax<State, Effect>.navigateToAddOrEditPassenger(passenger: PassengerData? = null) {
        if (passenger == null) {
            // A new passenger is numbered pages.count() plus one, so with 3 listed it gets 4. It
            // starts with an empty name, UNKNOWN gender and the screen's type.
            val newPassenger = PassengerToAddOrEdit(
                pages.count() + 1,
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
                null,
                null
            )
            postSideEffect(Effect.NavigateToAddOrEditFragment(newPassenger, false))
            return
        }
        // The edit path maps the existing passenger with the screen's type and marks the form as
        // an edit.
        postSideEffect(Effect.NavigateToAddOrEditFragment(passenger.toPassengerToAddOrEdit(passengerType), true))
    }

    private suspend fun SimpleSyntax<State, Effect>.navigateToWhoIsPaying() {
        postSideEffect(Effect.NavigateToWhoIsPayingFragment)
    }

    /**
     * The selection for this type is saved before the back effect is posted, so it survives
     * leaving the screen.
     */
    fun onBackPressed() = intent {
        passengersRepository.save(passengerType)
        postSideEffect(Effect.OnBackPressed)
    }

    private suspend fun SimpleSyntax<State, Effect>.onContinue() {
        // Outcomes: another type still needs selecting, a message, no action, or proceed.
        // Proceeding runs the voucher check only when the session holds vouchers.
        when (val check = validateContinue()) {
            is ContinueCheck.SelectNext -> postSideEffect(Effect.SelectNextPax(check.passengerType))
            ContinueCheck.Valid -> {
                if (voucherSessionFacade.getVouchers().isNotEmpty()) {
                    checkVoucherEligibility()
                } else {
                    navigateToWhoIsPaying()
                }
            }
            is ContinueCheck.ShowMessage -> postSideEffect(Effect.PassengerSelectedExceededMessage(check.message))
            // No effect is posted in this case.
            ContinueCheck.Invalid -> Unit
        }
    }

    /**
     * The passenger id is captured in the callback, so the result is applied to the passenger that
     * opened the dialog.
     */
    private suspend fun SimpleSyntax<State, Effect>.showDateOfBirthDialog(passengerId: Int) {
        postSideEffect(
            Effect.ShowDateOfBirthDialog { selectedDate ->
                intent { onDialogResult(selectedDate, passengerId) }
            }
        )
    }

    private suspend fun SimpleSyntax<State, Effect>.onDialogResult(result: LocalDate, passengerId: Int) {
        // The date is stored only if the validator accepts it for this type and date. The list is
        // rebuilt either way, so the field shows the stored value.
        if (VoucherValidator.isValid(result, passengerType, dateOfBirth)) {
            passengersRepository.update(passengerId, result, passengerType)
        }

        reduce {
            (state as State.CustomerDetails).copy(
                passengers = buildPassengers(),
                isContinueEnabled = isContinueEnabled() && hasCompletePassengers()
            )
        }
    }

    private suspend fun SimpleSyntax<State, Effect>.onGenderSelection(isMaleChecked: Boolean, passengerId: Int) {
        // The gender is stored, then the list and the continue flag are rebuilt. The header is
        // left as it was.
        passengersRepository.updateGender(passengerId, isMaleChecked)
        reduce {
            (state as State.CustomerDetails).copy(
                passengers = buildPassengers(),
                isContinueEnabled = isContinueEnabled() && hasCompletePassengers()
            )
        }
    }

    /**
     * Saves this type's selection and rebuilds the content with continue forced off.
     */
    private suspend fun SimpleSyntax<State, Effect>.resetPassengerSelection() {
        passengersRepository.save(passengerType)
        reduce {
            State.CustomerDetails(
                buildHeader(),
                buildPassengers(),
                buildFooter(),
                { intent { onContinue() } },
                false
            )
        }
    }

    /**
     * Sends one analytics event per passenger type. Nothing is sent while the state is Loading.
     */
    private fun SimpleSyntax<State, Effect>.onCustomerDetailsViewed() {
        when (state) {
            is State.CustomerDetails -> {
                val event = when (passengerType) {
                    PassengerType.ADULT -> AnalyticsEvent.SELECT_ADULT_PASSENGER
                    PassengerType.YOUNG_ADULT -> AnalyticsEvent.SELECT_YOUNG_ADULT_PASSENGER
                    PassengerType.CHILD -> AnalyticsEvent.SELECT_CHILD_PASSENGER
                    PassengerType.INFANT -> AnalyticsEvent.SELECT_INFANT_PASSENGER
                }
                trackCustomerDetailsAnalytics.track(event)
            }
            State.Loading -> Unit
        }
    }

    private suspend fun SimpleSyntax<State, Effect>.togglePassengerSelection(passenger: PassengerData) {
        // The displayed checkbox decides whether to select or deselect in the repository. Only
        // that one item is patched, while the header is rebuilt to show the new count.
        reduce {
            val customerDetails = state as State.CustomerDetails
            val passengers = customerDetails.passengers.toMutableList()
            val index = passengers.indexOfFirst { it.id == passenger.id }
            val checkbox = passengers[index].checkbox
            if (!checkbox.isChecked) {
                passengersRepository.select(passenger)
            } else {
                passengersRepository.deselect(passenger)
            }
            val toggledCheckbox = checkbox.copy(isChecked = !checkbox.isChecked)
            passengers[index] = passengers[index].copy(checkbox = toggledCheckbox)
            customerDetails.copy(
                customerDetailsHeader = buildHeader(),
                passengers = passengers,
                isContinueEnabled = isContinueEnabled() && hasCompletePassengers()
            )
        }
    }

    /**
     * Checks every selected passenger of any type. An empty selection counts as complete.
     */
    private fun hasCompletePassengers(): Boolean {
        return passengersRepository.getPassengers()
            .all { passenger -> passenger.dateOfBirth != null && passenger.gender != Gender.UNKNOWN }
    }

    /**
     * Checked in order: more booked than selected shows a message, fewer booked than selected or
     * an incomplete selection gives Invalid, and otherwise the other types are checked. Example: 2
     * booked with 1 selected gives ShowMessage.
     */
    private fun validateContinue(): ContinueCheck {
        val amount = passengerTypeAmount.amountFor(passengerType)
        val selectedCount = passengersRepository.getPassengers().countOf(passengerType)
        return if (amount > selectedCount) {
            ContinueCheck.ShowMessage(customerDetailsTextProvider.passengersExceededMessage(passengerType, amount))
        } else if (amount < selectedCount) {
            ContinueCheck.Invalid
        } else if (!hasCompletePassengers()) {
            ContinueCheck.Invalid
        } else {
            nextPassengerTypeToSelect()
        }
    }

    private suspend fun SimpleSyntax<State, Effect>.showErrorMessage(errorCode: String?) {
        // With no code, a generic message asking to reapply the voucher is shown.
        if (errorCode == null) {
            postSideEffect(
                Effect.ShowMessage(R.string.voucher_error_warning_something_went_wrong, R.string.voucher_error_reapply_voucher)
            )
            return
        }
        val error = ErrorCode.from(errorCode)
        when (error) {
            // These three codes clear the session vouchers and offer a find-flights button that
            // leads back to trip planning.
            ErrorCode.VOUCHER_ELIGIBILITY_FLIGHT_SEGMENT_NOT_FOUND,
            ErrorCode.PASSENGER_COUNT_MISMATCH,
            ErrorCode.FAREQUOTE_DATAHOLDER_NOT_FOUND -> {
                voucherSessionFacade.clearVouchers()
                postSideEffect(
                    Effect.ShowMessageAndNavigateToPlanTrip(
                        error.errorTitleResource,
                        error.errorBodyResource,
                        R.string.book_find_flights
                    )
                )
            }
            ErrorCode.VOUCHER_ELIGIBILITY_VALIDATION_ERROR,
            ErrorCode.PVM_AVM_UNKNOWN_ERROR -> postSideEffect(
                Effect.ShowMessage(error.errorTitleResource, error.errorBodyResource)
            )
            // The message includes the restriction days held by the voucher session. Codes not
            // listed show their own title with the reapply-voucher body.
            ErrorCode.VOUCHER_ELIGIBILITY_OWNER_NOT_TRAVELLING -> postSideEffect(
                Effect.ShowEVoucherTransferabilityRestrictionDays(
                    error.errorTitleResource,
                    error.errorBodyResource,
                    voucherSessionFacade.getRestrictionDays()
                )
            )
            else -> postSideEffect(
                Effect.ShowMessage(error.errorTitleResource, R.string.voucher_error_reapply_voucher)
            )
        }
    }

    companion object {
        /**
         * Key under which the screen's passenger type is read from SavedStateHandle.
         */
        const val KEY_PASSENGER_TYPE = "KEY_PASSENGER_TYPE"
    }
}
