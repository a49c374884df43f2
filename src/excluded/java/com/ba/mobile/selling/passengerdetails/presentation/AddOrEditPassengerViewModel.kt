/*
 * Drives a screen that adds a new passenger or edits an existing one, using a container of State
 * and SideEffect that starts in Loading. When the container is built, it reads the passenger and
 * an edit flag from saved state, replaces Loading with either a blank or a prefilled details
 * state, and records the screen view. Each user action runs as an intent that writes the change
 * into the shared mutable passengerToAddOrEdit and then copies the matching field into a new
 * state, usually recomputing isContinueEnabled. Callbacks stored in the state start these intents,
 * so the UI reaches the passenger only through them. Continue validates the names and frequent
 * flyer number, maps and saves the passenger, and then posts navigation to the passenger list.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.R
import com.ba.mobile.common.model.shared.BAEnrolmentProgrammes
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.selling.passengerdetails.domain.PassengerToAddOrEdit
import com.ba.mobile.selling.plan.paxselection.PassengerType
import java.time.LocalDate
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.CustomerDetailsDataHelperFacade
import unnamed.CustomerDetailsTextProvider
import unnamed.DateFormatter
import unnamed.DateOfBirthField
import unnamed.FrequentFlyerField
import unnamed.Gender
import unnamed.GenderField
import unnamed.NameValidator
import unnamed.PassengerMapper
import unnamed.PassengersRepository
import unnamed.PaymentParametersRepository
import unnamed.PayingPassengerNameFields
import unnamed.SaveTravelCompanionField
import unnamed.SelectionField
import unnamed.SelectionItem
import unnamed.TrackCustomerDetailsAnalytics
import unnamed.blockingIntent
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.runEffect

/**
 * Keeps two views of the same data in step: the mutable passenger that is saved, and the immutable
 * State the UI renders. Every handler updates both inside a single reduce.
 */
class AddOrEditPassengerViewModel(
    private val customerDetailsDataHelperFacade: CustomerDetailsDataHelperFacade,
    private val trackCustomerDetailsAnalytics: TrackCustomerDetailsAnalytics,
    private val customerDetailsTextProvider: CustomerDetailsTextProvider,
    private val paymentParametersRepository: PaymentParametersRepository,
    private val passengersRepository: PassengersRepository,
    private val savedStateHandle: SavedStateHandle,

    ) : ViewModel(), ContainerHost<AddOrEditPassengerViewModel.State,
        AddOrEditPassengerViewModel.SideEffect> {

    /**
     * Assigned at the start of the container block. Reading it earlier throws. It is one shared
     * object that every handler mutates in place and that isPassengerReady and savePassenger read.
     */
    private lateinit var passengerToAddOrEdit: PassengerToAddOrEdit

    /**
     * Loading is held only until the container block runs. Every handler after that casts to
     * AddOrEditPassengerDetails.
     */
    sealed interface State {
        data object Loading : State
        /**
         * frequentFlyerField is null for infants, and saveTravelCompanionField is null when
         * editing, so handlers copy these fields with safe calls.
         */
        data class AddOrEditPassengerDetails(
            val subHeaderText: String,
            val payingPassengerNameFields: PayingPassengerNameFields,
            val dateOfBirthField: DateOfBirthField,
            val genderField: GenderField,
            val frequentFlyerField: FrequentFlyerField?,
            val saveTravelCompanionField: SaveTravelCompanionField?,
            val isContinueEnabled: Boolean,
            val onContinueClicked: () -> Unit,
        ) : State
    }

    /**
     * One-off events for the UI, posted outside of reduce.
     */
    sealed interface SideEffect {
        data object NavigateToPassengerList : SideEffect
        /**
         * The UI calls onDateSet with the picked date, and that call starts applyDateOfBirth.
         */
        data class ShowDateOfBirthDialog(
            val onDateSet: (LocalDate) -> Unit
        ) : SideEffect

        /**
         * Carries the string resource of the first check that failed in validateAndSave.
         */
        data class ShowInputErrorMessage(@StringRes val messageId: Int) : SideEffect

    }

    /**
     * The block passed here builds the first real state. The edit flag decides whether that state
     * is blank or prefilled from the saved passenger.
     */
    override val container = container<State, SideEffect>(
        initialState = State.Loading
    ) {

        // Both keys must be in the saved state before the container is built. A missing value
        // throws here, and the screen never leaves Loading.
        passengerToAddOrEdit = savedStateHandle.get<PassengerToAddOrEdit>("KEY_ADD_EDIT_PASSENGER")!!
        val isEdit = savedStateHandle.get<Boolean>("KEY_IS_EDIT_PASSENGER")!!

        if (isEdit) {
            showEditPassengerDetails()

        } else {
            showNewPassengerDetails()
        }

        // Runs after the state reduce, with the same edit flag that chose the layout.
        runEffect {
            trackCustomerDetailsAnalytics.trackScreen(isEdit = isEdit)
        }
    }


    /**
     * Children and infants share the child title list.
     */
    private fun isChildOrInfant(type: PassengerType) =
        type == PassengerType.CHILD || type == PassengerType.INFANT

    // Ready once the passenger maps without error and a gender has been chosen
    private fun isPassengerReady(): Boolean {
        // runCatching turns any exception from the mapper into "not ready", so half-filled input
        // disables Continue instead of crashing.
        val mapped = runCatching { PassengerMapper.map(passengerToAddOrEdit) }

        // Equivalent to mapped.isSuccess && gender != UNKNOWN. For example, a passenger who maps
        // without error but still has gender UNKNOWN gives false.
        return !(!mapped.isSuccess || passengerToAddOrEdit.gender == Gender.UNKNOWN)
    }

    /**
     * Builds the carrier picker from customerDetailsDataHelperFacade.carriers(). Picking an item
     * calls onSelected with that carrier's name and CarrierCode, which applyProgramme then stores.
     */
    private fun programmeSelection(
        programme: String?,
        onSelected: (String, CarrierCode) -> Unit
    ): SelectionField {
        val carriers = customerDetailsDataHelperFacade.carriers()
        // The stored programme may be a carrier code or a carrier name, so both are compared
        // case-insensitively. With no match, or a null programme, the selection is an empty
        // string.
        val selectedName = programme?.let { code ->
            carriers.firstOrNull { it.code.equals(code, ignoreCase = true) || it.name.equals(code, ignoreCase = true) }
        }?.name
        // The items keep the order of the carriers list, and the selected text is the carrier's
        // name, not the raw programme value that was passed in.
        return SelectionField(
            items = carriers.map { carrier ->
                SelectionItem(carrier.name, true) { onSelected(carrier.name, carrier.carrierCode) }
            },
            selected = selectedName.orEmpty()
        )
    }

    /**
     * Builds the title picker from the child list or the adult list, as isChildOrInfant decides.
     * Choosing an item passes the title string to onSelected.
     */
    private fun stringSelection(
        onSelected: (String) -> Unit,
        selected: String? = null,
        isChild: Boolean
    ): SelectionField {
        val options = customerDetailsDataHelperFacade.titles(isChild)
        // Only an exact match selects a title. A stored title missing from the list for this age
        // group shows as unselected.
        val selectedVal = options.firstOrNull { it == selected }
        return SelectionField(
            items = options.map { option -> SelectionItem(option, true) { onSelected(option) } },
            selected = selectedVal.orEmpty()
        )
    }

    private suspend fun ContainerScope<State, SideEffect>.savePassenger() {
        // This mapping is not wrapped, so an exception from the mapper leaves this intent before
        // anything is saved. Navigation is posted only after save returns.
        val mapped = PassengerMapper.map(passengerToAddOrEdit)
       passengersRepository.save(mapped)
        postSideEffect(SideEffect.NavigateToPassengerList)

    }

    /**
     * Runs when the user presses Continue, through onContinueClicked.
     */
    private suspend fun ContainerScope<State, SideEffect>.validateAndSave() {
        // Checks run in order first name, last name, frequent flyer. Only the first failure is
        // reported, and nothing is saved.
        if (!NameValidator.isValidFirstName(passengerToAddOrEdit.name.firstName)) {
            postSideEffect(SideEffect.ShowInputErrorMessage(R.string.fs_person_paying_firstname_error))
            return
        }
        if (!NameValidator.isValidLastName(passengerToAddOrEdit.name.lastName)) {
            postSideEffect(SideEffect.ShowInputErrorMessage(R.string.fs_person_paying_lastname_error))
            return
        }
        // A null number skips this check. An empty string left after clearing the field is still
        // validated.
        if (passengerToAddOrEdit.frequentFlyerNumber?.let { !NameValidator.isValidFrequentFlyer(it) } == true) {
            postSideEffect(SideEffect.ShowInputErrorMessage(R.string.fs_add_passenger_frequent_flyer_error))
            return
        }

        // Reached only when all three checks pass.
        savePassenger()
    }

    /**
     * When frequentFlyerField is null, the state is copied unchanged.
     */
    private suspend fun ContainerScope<State, SideEffect>.toggleDetails() {
        reduce {
            // The cast assumes the details state has been set. Calling this while the state is
            // still Loading throws ClassCastException.
            val current = state as State.AddOrEditPassengerDetails
            // Only the expanded flag changes. The number, the selection and isContinueEnabled are
            // copied as they are.
            current.copy(
                frequentFlyerField = current.frequentFlyerField?.copy(
                    isExpanded = !current.frequentFlyerField.isExpanded
                )
            )
        }
    }

    /**
     * The dialog reports back through onDateSet, which starts applyDateOfBirth with
     * blockingIntent.
     */
    private suspend fun ContainerScope<State, SideEffect>.showDateOfBirthDialog() {
        postSideEffect(
            SideEffect.ShowDateOfBirthDialog(
                onDateSet = { selectedDate -> blockingIntent { applyDateOfBirth(selectedDate) } }
            )
        )
    }

    private suspend fun ContainerScope<State, SideEffect>.applyDateOfBirth(date: LocalDate) {
        reduce {
            val current = state as State.AddOrEditPassengerDetails
            // The passenger is changed before isPassengerReady runs inside the same reduce, so the
            // readiness check sees the new date.
            passengerToAddOrEdit.dateOfBirth = date
            current.copy(
                dateOfBirthField = current.dateOfBirthField.copy(value = DateFormatter.format(date)),
                isContinueEnabled = isPassengerReady()
            )
        }
    }

    /**
     * Called from the carrier picker with the carrier name and carrierCode.value().
     */
    private suspend fun ContainerScope<State, SideEffect>.applyProgramme(
        programmeName: String,
        programmeCode: String?
    ) {
        reduce {
            val current = state as State.AddOrEditPassengerDetails
            // The programme is looked up by the carrier name shown in the list, while the code
            // comes from the carrier's CarrierCode.
            passengerToAddOrEdit.programme = BAEnrolmentProgrammes.fromValue(programmeName)
            passengerToAddOrEdit.programmeCode = programmeCode

            // isContinueEnabled is not recomputed here. For infants the passenger still gets the
            // programme even though the state has no field to copy it into.
            current.copy(
                frequentFlyerField = current.frequentFlyerField?.copy(
                    selection = current.frequentFlyerField.selection.copy(selected = programmeName)
                )
            )
        }
    }

    /**
     * Any choice replaces UNKNOWN, so after this call readiness depends only on whether the
     * passenger maps.
     */
    private suspend fun ContainerScope<State, SideEffect>.applyGender(isMale: Boolean) {
        reduce {
            val current = state as State.AddOrEditPassengerDetails
            passengerToAddOrEdit.gender = if (isMale) Gender.MALE else Gender.FEMALE
            current.copy(
                genderField = current.genderField.copy(isMale = isMale),
                isContinueEnabled = isPassengerReady()
            )
        }
    }

    /**
     * Only the new-passenger state has this field. In the edit state it is null, so only the
     * passenger changes.
     */
    private suspend fun ContainerScope<State, SideEffect>.applySaveTravelCompanion(save: Boolean) {
        reduce {
            val current = state as State.AddOrEditPassengerDetails
            passengerToAddOrEdit.saveTravelCompanion = save
            current.copy(
                saveTravelCompanionField = current.saveTravelCompanionField?.copy(isChecked = save),
                isContinueEnabled = isPassengerReady()
            )
        }
    }

    /**
     * Writes the title into name.title and marks it as selected in the picker, so the two stay the
     * same.
     */
    private suspend fun ContainerScope<State, SideEffect>.applyTitle(title: String) {
        reduce {
            val current = state as State.AddOrEditPassengerDetails
            passengerToAddOrEdit.name.title = title
            current.copy(
                payingPassengerNameFields = current.payingPassengerNameFields.copy(
                    title = current.payingPassengerNameFields.title.copy(selected = title)
                ),
                isContinueEnabled = isPassengerReady()
            )
        }
    }

    /**
     * Builds the empty form. No title or programme is selected, gender is null, the frequent flyer
     * section is collapsed with an empty number, the save option is unchecked, and Continue is
     * disabled until the user's input makes isPassengerReady true.
     */
    private suspend fun ContainerScope<State, SideEffect>.showNewPassengerDetails() {
        reduce {
            val subHeader = customerDetailsTextProvider.subHeaderForNew(passengerToAddOrEdit.passengerType)

            val payingFields = PayingPassengerNameFields(
                stringSelection(
                    { title -> intent { applyTitle(title) } },
                    isChild = isChildOrInfant(passengerToAddOrEdit.passengerType)
                ),
                "",
                ""
            )

            val dobField = DateOfBirthField(
                { intent { showDateOfBirthDialog() } },
                true,
                "",
                null
            )

            // A null second value means no gender is chosen, which matches the edit form's
            // treatment of UNKNOWN.
            val genderField = GenderField(true, null) { isMale -> intent { applyGender(isMale) } }

            // A null programme makes the picker start with an empty selection.
            val selectionField = programmeSelection(
                null
            ) { programmeName, carrierCode -> intent { applyProgramme(programmeName, carrierCode.value()) } }

            val frequentFlyerField = FrequentFlyerField(
                customerDetailsTextProvider.frequentFlyerLabel(),
                "",
                false,
                { intent { toggleDetails() } },
                selectionField
            )

            // Infants get no frequent flyer section. The field built above is dropped for them.
            State.AddOrEditPassengerDetails(
                subHeaderText = subHeader,
                payingPassengerNameFields = payingFields,
                dateOfBirthField = dobField,
                genderField = genderField,
                frequentFlyerField = if (passengerToAddOrEdit.passengerType == PassengerType.INFANT) null else frequentFlyerField,
                saveTravelCompanionField = SaveTravelCompanionField(
                    false
                ) { save -> intent { applySaveTravelCompanion(save) } },
                isContinueEnabled = false,
                onContinueClicked = { intent { validateAndSave() } }
            )
        }
    }

    /**
     * Prefills the form from the saved passenger and sets isContinueEnabled from it right away, so
     * a complete passenger can continue without any further edits.
     */
    private suspend fun ContainerScope<State, SideEffect>.showEditPassengerDetails() {
        reduce {
            val subHeader = customerDetailsTextProvider.subHeaderForEdit(passengerToAddOrEdit.passengerType)

            val payingFields = PayingPassengerNameFields(
                stringSelection(
                    { title -> intent { applyTitle(title) } },
                    passengerToAddOrEdit.name.title,
                    isChildOrInfant(passengerToAddOrEdit.passengerType)
                ),
                passengerToAddOrEdit.name.firstName,
                passengerToAddOrEdit.name.lastName
            )

            val dobField = DateOfBirthField(
                { intent { showDateOfBirthDialog() } },
                true,
                passengerToAddOrEdit.dateOfBirth?.let { DateFormatter.format(it) } ?: "",
                null
            )

            val genderField = GenderField(
                true,
                if (passengerToAddOrEdit.gender == Gender.UNKNOWN) null else passengerToAddOrEdit.gender == Gender.MALE
            ) { isMale -> intent { applyGender(isMale) } }

            val selectionField = programmeSelection(
                passengerToAddOrEdit.programme?.value() ?: passengerToAddOrEdit.programmeCode
            ) { programmeName, carrierCode -> intent { applyProgramme(programmeName, carrierCode.value()) } }

            val frequentFlyerField = FrequentFlyerField(
                customerDetailsTextProvider.frequentFlyerLabel(),
                passengerToAddOrEdit.frequentFlyerNumber ?: "",
                passengerToAddOrEdit.frequentFlyerNumber != null,
                { intent { toggleDetails() } },
                selectionField
            )

            State.AddOrEditPassengerDetails(
                subHeaderText = subHeader,
                payingPassengerNameFields = payingFields,
                dateOfBirthField = dobField,
                genderField = genderField,
                frequentFlyerField = if (passengerToAddOrEdit.passengerType == PassengerType.INFANT) null else frequentFlyerField,
                saveTravelCompanionField = null,
                isContinueEnabled = isPassengerReady(),
                onContinueClicked = { intent { validateAndSave() } }
            )
        }
    }


    /**
     * Called on each first-name edit. It stores the raw text and recomputes Continue. Name rules
     * are checked only later, in validateAndSave.
     */
    fun updateFirstName(firstName: String) = intent {
        reduce {
            // This is public and casts the state, so it must not be called until the container has
            // replaced Loading with the details state.
            val current = state as State.AddOrEditPassengerDetails
            passengerToAddOrEdit.name.firstName = firstName
            current.copy(
                payingPassengerNameFields = current.payingPassengerNameFields.copy(firstName = firstName),
                isContinueEnabled = isPassengerReady()
            )
        }
    }

    /**
     * Stores the raw text, so clearing the field leaves an empty string, which validateAndSave
     * still checks.
     */
    fun updateFrequentFlyerNumber(frequentFlyerNumber: String) = intent {
        reduce {
            val current = state as State.AddOrEditPassengerDetails
            // The passenger is updated even for infants, whose frequentFlyerField is null. In that
            // case only the UI copy is skipped. Continue is not recomputed here.
            passengerToAddOrEdit.frequentFlyerNumber = frequentFlyerNumber
            current.copy(
                frequentFlyerField = current.frequentFlyerField?.copy(number = frequentFlyerNumber)
            )
        }
    }

    /**
     * Same steps as updateFirstName, applied to the last name.
     */
    fun updateLastName(lastName: String) = intent {
        reduce {
            val current = state as State.AddOrEditPassengerDetails
            passengerToAddOrEdit.name.lastName = lastName
            current.copy(
                payingPassengerNameFields = current.payingPassengerNameFields.copy(lastName = lastName),
                isContinueEnabled = isPassengerReady()
            )
        }
    }

}
