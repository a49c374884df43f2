/*
 * Backs a screen for adding a new passenger or editing an existing one, using an Orbit MVI
 * container whose state is either Loading or a full form state. On creation it reads the passenger
 * and an edit flag from the SavedStateHandle, then builds the form either empty or pre-filled from
 * that passenger. Each user input starts an intent that writes into the shared mutable
 * passengerToAddOrEdit and reduces a copied form state, so the model and the UI state change
 * together. Dialogs, error messages and navigation leave as side effects, and Continue validates
 * the names and frequent flyer number before calling the passenger repository.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.selling.passengerdetails.domain.PassengerToAddOrEdit
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.time.LocalDate
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.blockingIntent
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

internal class AddOrEditPassengerViewModel(
    private val customerDetailsDataHelperFacade: CustomerOptionsProvider,
    private val trackCustomerDetailsAnalytics: ScreenListener,
    private val customerDetailsTextProvider: CustomerDetailsTextProvider,
    private val paymentParametersRepository: PriceQuoteState,
    private val passengersRepository: PassengerDetailsRepository,
    private val savedStateHandle: SavedStateHandle
) : ContainerHost<AddOrEditPassengerViewModel.State, AddOrEditPassengerViewModel.Action>, ViewModel() {

    /**
     * Assigned only in the container's onCreate block; every reducer and helper below reads or
     * mutates this one object, so it must be set before any intent runs.
     */
    private lateinit var passengerToAddOrEdit: PassengerToAddOrEdit

    /**
     * The onCreate block runs once, when the container is created. The `!!` calls throw if either
     * saved-state key is missing. The form reduce happens before analytics are wired, so the first
     * non-Loading state is in place for later intents.
     */
    override val container: Container<State, Action> = container(State.Loading) {
        passengerToAddOrEdit = savedStateHandle.get<PassengerToAddOrEdit>("KEY_ADD_EDIT_PASSENGER")!!
        val isEdit = savedStateHandle.get<Boolean>("KEY_IS_EDIT_PASSENGER")!!
        if (isEdit) {
            showEditPassengerDetails()
        } else {
            showAddPassengerDetails()
        }
        // Runs again on each new subscription to the container, so the screen event fires each
        // time the UI starts observing, not just once.
        repeatOnSubscription {
            trackCustomerDetailsAnalytics.onScreen(
                screen = if (isEdit) AppScreen.EDIT_PASSENGER else AppScreen.ADD_PASSENGER
            )
        }
    }

    /**
     * Starts every field blank, with Continue disabled. Each field callback launches a fresh
     * intent because these lambdas run later from the UI, outside this reduce.
     */
    private suspend fun Syntax<State, Action>.showAddPassengerDetails() = reduce {
        val passenger = passengerToAddOrEdit

        val subHeader = customerDetailsTextProvider.addSubHeaderText(passenger.paxType)
        val titleDropdown = buildTitleOptions(
            onSelected = { title ->
                intent { updateTitle(title) }
            },
            currentTitle = null,
            isMinor = passenger.paxType.isChildOrInfant
        )
        val nameFields = PayingPassengerNameFields(
            title = titleDropdown,
            firstName = "",
            lastName = ""
        )
        val dobField = DateOfBirthFieldState(
            onClicked = {
                intent { showDateOfBirthDialog() }
            },
            isVisible = true,
            text = "",
            errorMessage = null
        )
        val genderField = GenderField(
            showRadioButton = true,
            isMaleChecked = null,
            onSelection = { isMale ->
                isMale?.let { intent { updateGender(it) } }
            }
        )
        val frequentFlyerField = FrequentFlyerField(
            toggleText = customerDetailsTextProvider.frequentFlyerLabel(),
            number = "",
            isToggled = false,
            onToggleChanged = {
                intent { toggleFrequentFlyer() }
            },
            carrierOptions = buildCarrierOptions(
                currentProgram = null,
                onSelected = { programme, code ->
                    intent { updateProgramme(programme, code.code) }
                }
            )
        )
        val saveTravelState = SaveTravelCompanionField(
            isYesChecked = false,
            onSelection = { isYes ->
                intent { updateSaveTravelCompanion(isYes) }
            }
        )
        // Infants get no frequent flyer field, so the toggle, number and programme reducers must
        // cope with a null field. Only the add flow offers the travel companion choice.
        State.AddOrEditPassengerDetails(
            subHeaderText = subHeader,
            payingPassengerNameFields = nameFields,
            dateOfBirthField = dobField,
            genderField = genderField,
            frequentFlyerField = if (passenger.paxType == PassengerType.INFANT) null else frequentFlyerField,
            saveTravelCompanionField = saveTravelState,
            isContinueEnabled = false,
            onContinueClicked = {
                intent { validateAndSave() }
            },
        )
    }

    /**
     * Kept as a plain function taking the intent scope so the reducer can be called outside the
     * Syntax extension. The cast assumes the form state is already shown; a Loading state would
     * make it throw.
     */
    private fun reduceUpdateTitle(
        title: String,
        scope: IntentContext<State>
    ): State {
        val current = scope.state as State.AddOrEditPassengerDetails
        // Writes the model before building state, because isPassengerTypeSelected below reads the
        // model, not the UI state.
        passengerToAddOrEdit.fullName.title = title
        return current.copy(
            payingPassengerNameFields = current.payingPassengerNameFields.copy(
                title = current.payingPassengerNameFields.title.copy(
                    selectedItem = title
                )
            ),
            isContinueEnabled = isPassengerTypeSelected(),
        )
    }

    private suspend fun Syntax<State, Action>.updateTitle(title: String) = reduce {
        reduceUpdateTitle(title, this)
    }

    private suspend fun Syntax<State, Action>.updateGender(isMale: Boolean) = reduce {
        val current = state as State.AddOrEditPassengerDetails
        // Only true or false reaches here, since onSelection drops null. Choosing a gender
        // therefore always leaves it non-UNKNOWN, which is one half of the Continue check.
        passengerToAddOrEdit.gender = if (isMale) Gender.MALE else Gender.FEMALE
        current.copy(
            genderField = current.genderField.copy(isMaleChecked = isMale),
            isContinueEnabled = isPassengerTypeSelected(),
        )
    }

    private suspend fun Syntax<State, Action>.updateSaveTravelCompanion(isYes: Boolean) = reduce {
        val current = state as State.AddOrEditPassengerDetails
        passengerToAddOrEdit.isAddAsTravelComp = isYes
        current.copy(
            saveTravelCompanionField = current.saveTravelCompanionField?.copy(isYesChecked = isYes),
            isContinueEnabled = isPassengerTypeSelected(),
        )
    }

    /**
     * Mirrors the add flow but pre-fills from the passenger. Continue starts from the current
     * model rather than false, so a complete passenger can continue without any edits.
     */
    private suspend fun Syntax<State, Action>.showEditPassengerDetails() = reduce {
        val passenger = passengerToAddOrEdit

        val subHeader = customerDetailsTextProvider.editSubHeaderText(passenger.paxType)
        val titleDropdown = buildTitleOptions(
            onSelected = { title ->
                intent { updateTitle(title) }
            },
            currentTitle = passenger.fullName.title,
            isMinor = passenger.paxType.isChildOrInfant
        )
        val nameFields = PayingPassengerNameFields(
            title = titleDropdown,
            firstName = passenger.fullName.firstName,
            lastName = passenger.fullName.lastName
        )
        val dobField = DateOfBirthFieldState(
            onClicked = {
                intent { showDateOfBirthDialog() }
            },
            isVisible = true,
            text = passenger.dateOfBirth?.formatForDisplay() ?: "",
            errorMessage = null
        )
        val genderField = GenderField(
            showRadioButton = true,
            isMaleChecked = if (passenger.gender == Gender.UNKNOWN) null else passenger.gender == Gender.MALE,
            onSelection = { isMale ->
                isMale?.let { intent { updateGender(it) } }
            }
        )
        val frequentFlyerField = FrequentFlyerField(
            toggleText = customerDetailsTextProvider.frequentFlyerLabel(),
            number = passenger.frequentFlyerNumber ?: "",
            isToggled = passenger.frequentFlyerNumber != null,
            onToggleChanged = {
                intent { toggleFrequentFlyer() }
            },
            carrierOptions = buildCarrierOptions(
                currentProgram = passenger.baEnrolmentProgramme?.value()
                    ?: passenger.frequentFlyerAirlineCode?.code,
                onSelected = { programme, code ->
                    intent { updateProgramme(programme, code.code) }
                }
            )
        )
        State.AddOrEditPassengerDetails(
            subHeaderText = subHeader,
            payingPassengerNameFields = nameFields,
            dateOfBirthField = dobField,
            genderField = genderField,
            frequentFlyerField = if (passenger.paxType == PassengerType.INFANT) null else frequentFlyerField,
            saveTravelCompanionField = null,
            isContinueEnabled = isPassengerTypeSelected(),
            onContinueClicked = {
                intent { validateAndSave() }
            },
        )
    }

    /**
     * The dialog callback fires outside any intent scope, so it goes through dispatchDateSelected
     * to start a new intent.
     */
    private suspend fun Syntax<State, Action>.showDateOfBirthDialog() = postSideEffect(
        Action.ShowDateOfBirthDialog(
            onDateSet = { dateOfBirth ->
                dispatchDateSelected(dateOfBirth)
            }
        )
    )

    private fun reduceUpdateDateOfBirth(
        date: LocalDate,
        scope: IntentContext<State>
    ): State {
        val current = scope.state as State.AddOrEditPassengerDetails
        val passenger = passengerToAddOrEdit
        // Checks the date against the passenger type and the departure date from the price quote.
        // That departure date is null when no quote response is stored.
        val agedRestrictions = PassengerAgeValidator.isAgeAppropriate(
            date,
            passenger.paxType,
            paymentParametersRepository.priceQuoteResponse?.getDepartureDate()
        )
        // The model's date of birth changes only on success. On failure the field text is cleared
        // and an error is shown, but any earlier valid date stays in the model, and Continue is
        // still computed from it.
        val updatedField = if (agedRestrictions) {
            passenger.dateOfBirth = date
            current.dateOfBirthField.copy(
                text = date.formatForDisplay(),
                errorMessage = null
            )
        } else {
            current.dateOfBirthField.copy(
                text = "",
                errorMessage = customerDetailsTextProvider.dateOfBirthError(passenger.paxType)
            )
        }
        return current.copy(dateOfBirthField = updatedField, isContinueEnabled = isPassengerTypeSelected())
    }

    private suspend fun Syntax<State, Action>.updateDateOfBirth(date: LocalDate) =
        reduce {
            reduceUpdateDateOfBirth(date, this)
        }

    private fun reduceUpdateProgramme(
        programme: String,
        code: String,
        scope: IntentContext<State>
    ): State {
        val current = scope.state as State.AddOrEditPassengerDetails
        // Both values go into the model from the chosen menu entry: the programme is parsed
        // through fromValue, and the carrier code is wrapped as given.
        passengerToAddOrEdit.baEnrolmentProgramme = BAEnrolmentProgrammes.fromValue(programme)
        passengerToAddOrEdit.frequentFlyerAirlineCode = CarrierCode(code)
        // Continue is not recomputed here, and with no frequent flyer field (infant) the field
        // stays null while the model is still updated.
        return current.copy(
            frequentFlyerField = current.frequentFlyerField?.copy(
                carrierOptions = current.frequentFlyerField.carrierOptions.copy(
                    selectedItem = programme
                )
            )
        )
    }

    private suspend fun Syntax<State, Action>.updateProgramme(programme: String, code: String) =
        reduce {
            reduceUpdateProgramme(programme, code, scope = this)
        }

    private fun reduceUpdateFirstName(
        name: String,
        scope: IntentContext<State>
    ): State {
        val current = scope.state as State.AddOrEditPassengerDetails
        passengerToAddOrEdit.fullName.firstName = name
        return current.copy(
            payingPassengerNameFields = current.payingPassengerNameFields.copy(firstName = name),
            isContinueEnabled = isPassengerTypeSelected(),
        )
    }

    /**
     * blockingIntent runs the reduce before returning, so each keystroke is applied to the state
     * in typing order.
     */
    fun updateFirstName(firstName: String) {
        blockingIntent {
            reduce {
                reduceUpdateFirstName(firstName, this)
            }
        }
    }

    private fun reduceUpdateLastName(
        name: String,
        scope: IntentContext<State>
    ): State {
        val current = scope.state as State.AddOrEditPassengerDetails
        passengerToAddOrEdit.fullName.lastName = name
        return current.copy(
            payingPassengerNameFields = current.payingPassengerNameFields.copy(lastName = name),
            isContinueEnabled = isPassengerTypeSelected(),
        )
    }

    fun updateLastName(lastName: String) {
        blockingIntent {
            reduce {
                reduceUpdateLastName(lastName, this)
            }
        }
    }

    /**
     * For an infant, with no field, the state is returned unchanged. The toggle only flips
     * visibility: it leaves the model's frequentFlyerNumber as it is.
     */
    private fun reduceToggleFrequentFlyer(scope: IntentContext<State>): State {
        val current = scope.state as State.AddOrEditPassengerDetails
        val field = current.frequentFlyerField ?: return current
        return current.copy(
            frequentFlyerField = field.copy(isToggled = !field.isToggled)
        )
    }

    private suspend fun Syntax<State, Action>.toggleFrequentFlyer() = reduce {
        reduceToggleFrequentFlyer(this)
    }

    private fun reduceUpdateFrequentFlyerNumber(
        number: String,
        scope: IntentContext<State>
    ): State {
        val current = scope.state as State.AddOrEditPassengerDetails
        // Any call sets a non-null number, even an empty string, and that makes validateAndSave
        // check it.
        passengerToAddOrEdit.frequentFlyerNumber = number
        return current.copy(
            frequentFlyerField = current.frequentFlyerField?.copy(number = number)
        )
    }

    fun updateFrequentFlyerNumber(frequentFlyerNumber: String) {
        blockingIntent {
            reduce {
                reduceUpdateFrequentFlyerNumber(frequentFlyerNumber, this)
            }
        }
    }

    /**
     * Checks run in a fixed order: first name, then last name, then frequent flyer number. The
     * first failure posts its message and returns, so only one error shows at a time. The number
     * is checked whenever it is non-null, whatever the toggle's state.
     */
    private suspend fun Syntax<State, Action>.validateAndSave() {
        val passenger = passengerToAddOrEdit
        val firstName = passenger.fullName.firstName
        if (!InputValidator.isValidFirstName(firstName)) {
            postSideEffect(Action.ShowInputErrorMessage(StringResources.fs_person_paying_firstname_error))
            return
        }
        val lastName = passenger.fullName.lastName
        if (!InputValidator.isValidLastName(lastName)) {
            postSideEffect(Action.ShowInputErrorMessage(StringResources.fs_person_paying_lastname_error))
            return
        }
        val ffNumber = passenger.frequentFlyerNumber
        if (ffNumber != null && !InputValidator.isValidFrequentFlyer(ffNumber)) {
            postSideEffect(Action.ShowInputErrorMessage(StringResources.fs_add_passenger_frequent_flyer_error))
            return
        }
        saveAndNavigateToPassengerList()
    }

    /**
     * The repository call completes before the navigation side effect is posted, so the list
     * screen is reached only after the passenger data has been passed on.
     */
    private suspend fun Syntax<State, Action>.saveAndNavigateToPassengerList() {
        passengersRepository.removePassenger(passengerToAddOrEdit.toPassengerData())
        postSideEffect(Action.NavigateToPassengerList)
    }

    private fun dispatchDateSelected(date: LocalDate) {
        intent { updateDateOfBirth(date) }
    }

    /**
     * Matches the current programme by carrier code or programme name, ignoring case. For example,
     * "ba" matches an entry whose code is "BA" and selects that entry's programme name. No match
     * gives an empty selection.
     */
    private fun buildCarrierOptions(
        currentProgram: String?,
        onSelected: (String, CarrierCode) -> Unit
    ): DropDownMenuState {
        val programs = customerDetailsDataHelperFacade.getFrequentFlyerProgrammes()
        val selected = currentProgram?.let { current ->
            programs.firstOrNull {
                it.carrierCode.code.equals(current, ignoreCase = true) ||
                    it.programme.equals(current, ignoreCase = true)
            }?.programme
        }
        // Sorted by carrierOrder, then by name. For example, American, Iberia, Aer and British
        // Airways come out as British Airways, Iberia, Aer, American.
        val entries = programs
            .map { program ->
                MenuEntry(
                    displayName = program.programme,
                    enabled = true,
                    onSelected = {
                        onSelected(program.programme, program.carrierCode)
                    }
                )
            }
            .sortedWith(
                compareBy<MenuEntry> { it.displayName.carrierOrder() }
                    .thenBy { it.displayName }
            )
        return DropDownMenuState(
            entries = entries,
            selectedItem = selected ?: ""
        )
    }

    // British Airways is listed first, then Iberia, then every other carrier.
    private fun String.carrierOrder(): Int = when {
        equals("British Airways", ignoreCase = true) -> 0
        equals("Iberia", ignoreCase = true) -> 1
        else -> 2
    }

    /**
     * Minors (child or infant) get their own list of titles from the provider. A current title
     * that is not in the list, or is null, selects nothing, shown as an empty string.
     */
    private fun buildTitleOptions(
        onSelected: (String) -> Unit,
        currentTitle: String?,
        isMinor: Boolean
    ): DropDownMenuState {
        val titles = customerDetailsDataHelperFacade.getTitles(isMinor)
        val entries = titles.map { title ->
            MenuEntry(displayName = title, enabled = true, onSelected = { onSelected(title) })
        }
        return DropDownMenuState(
            entries = entries,
            selectedItem = titles.firstOrNull { it == currentTitle } ?: ""
        )
    }

    // Continue is allowed once the passenger converts to passenger data and a gender is chosen.
    private fun isPassengerTypeSelected(): Boolean {
        // A conversion that throws counts as incomplete, so this check fails until the model holds
        // whatever toPassengerData needs. A gender must also be chosen.
        return runCatching {
            passengerToAddOrEdit.toPassengerData()
        }.isSuccess && passengerToAddOrEdit.gender != Gender.UNKNOWN
    }

    private val PassengerType.isChildOrInfant: Boolean
        get() = this == PassengerType.CHILD || this == PassengerType.INFANT

    sealed interface State {
        /**
         * Initial state, until the onCreate block's reduce replaces it. The reducers' casts assume
         * it has already been replaced.
         */
        data object Loading : State

        data class AddOrEditPassengerDetails(
            val subHeaderText: String,
            val payingPassengerNameFields: PayingPassengerNameFields,
            val dateOfBirthField: DateOfBirthFieldState,
            val genderField: GenderField,
            val frequentFlyerField: FrequentFlyerField?,
            val saveTravelCompanionField: SaveTravelCompanionField?,
            val isContinueEnabled: Boolean,
            val onContinueClicked: () -> Unit,
        ) : State
    }

    /**
     * One-off events the UI must handle: ShowDateOfBirthDialog passes back the callback that feeds
     * the chosen date into updateDateOfBirth.
     */
    sealed interface Action {
        data class ShowInputErrorMessage(@StringRes val messageId: Int) : Action
        data class ShowDateOfBirthDialog(val onDateSet: (LocalDate) -> Unit) : Action
        data object NavigateToPassengerList : Action
    }
}
