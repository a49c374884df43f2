/*
 * Runs the payer details step of a booking: it loads the passengers and the price quote, then
 * works in one of two modes, either taking contact details for the passenger marked as paying or
 * collecting a separate payer from blank fields. The mode is held by payingPassenger: when it is
 * null, edits go into the paying passenger's entry in passengers; otherwise they go into the
 * payingPassenger copy. Each edit reduces a copy of State.PayerDetails and recomputes
 * isContinueEnabled through isFormComplete. Continue runs that mode's validator, which either
 * posts one error effect or calls submitPayer to save and navigate on.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.common.model.network.PhoneType
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.paymentdetails.domain.model.Name
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType
import unnamed.Container
import unnamed.ContainerHost
import unnamed.CountryCodeOption
import unnamed.CustomerDetailsDataHelperFacade
import unnamed.CustomerDetailsTextProvider
import unnamed.Dropdown
import unnamed.DropdownItem
import unnamed.EmailField
import unnamed.Gender
import unnamed.PassengerValidator
import unnamed.PassengersRepository
import unnamed.PaymentParametersRepository
import unnamed.PaymentsHelper
import unnamed.PayerDetailsHeader
import unnamed.PayingPassenger
import unnamed.PayingPassengerDetails
import unnamed.PayingPassengerNameFields
import unnamed.PhoneField
import unnamed.PriceQuote
import unnamed.R
import unnamed.SimpleSyntax
import unnamed.TextField
import unnamed.TrackCustomerDetailsAnalytics
import unnamed.blockingIntent
import unnamed.container
import unnamed.hasPayingPassenger
import unnamed.intent
import unnamed.payingPassengerData
import unnamed.payingPassengerIndex
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.runAction
import unnamed.toPaymentPassengers

/**
 * The three fields below are changed inside intents and reductions and read by isFormComplete, so
 * each handler must update the field before it computes the new state.
 */
class PayerDetailsViewModel(
    private val customerDetailsDataHelperFacade: CustomerDetailsDataHelperFacade,
    private val trackCustomerDetailsAnalytics: TrackCustomerDetailsAnalytics,
    private val paymentParametersRepository: PaymentParametersRepository,
    private val customerDetailsTextProvider: CustomerDetailsTextProvider,
    private val passengersRepository: PassengersRepository,
    private val paymentsHelper: PaymentsHelper
) : ViewModel(), ContainerHost<State, Effect> {

    /**
     * Set in the container's start block before any state is built, because buildPayerHeader reads
     * it. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var priceQuote: PriceQuote
    /**
     * Null means passenger mode, and non-null means separate-payer mode. applyPassengerData clears
     * it and initPayer fills it with blank values, so every write elsewhere branches on it.
     */
    private var payingPassenger: PayingPassenger? = null
    /**
     * A mutable copy of the repository list, so the paying passenger's entry can be replaced in
     * place by index. submitPayer saves the whole list in both modes.
     */
    private var passengers: MutableList<PassengerData> = mutableListOf()

    /**
     * The state starts as Loading. This block loads passengers and priceQuote first, because
     * building PayerDetails reads both (the header uses priceQuote and passengers.size).
     */
    override val container: Container<State, Effect> = container(State.Loading) {
        passengers = passengersRepository.getPassengers().toMutableList()
        priceQuote = paymentParametersRepository.getParams().priceQuote

        // The mode is chosen once here: a paying passenger in the list gets their data prefilled,
        // and otherwise a blank separate payer is created.
        when (passengers.hasPayingPassenger()) {
            true -> applyPassengerData(passengers.payingPassengerData())
            false -> initPayer()
        }

        // After the state is built, a follow-up intent reduces to the current state unchanged.
        runAction {
            intent { refreshState() }
        }
    }

    /**
     * Both modes use this as volunteerCodeField. Focus changes reduce to the current state
     * unchanged, and tapping the info control posts NavigateToBusinessInformation.
     */
    private fun createEmailField(): EmailField =
        EmailField(
            label = customerDetailsTextProvider.emailLabel(),
            infoText = "",
            highlighted = false,
            onFocusChanged = {
                blockingIntent { refreshState() }
            },
            onInfoClicked = {
                blockingIntent { postSideEffect(Effect.NavigateToBusinessInformation) }
            }
        )

    private fun buildPayerHeader() : PayerDetailsHeader {
        // The header price leaves out the service fee. For example, a total of 250.00 with a fee
        // of 10.00 shows 240.00. A null breakdown throws here.
        val flightTotalPrice = priceQuote.breakdown!!.total.subtract(paymentsHelper.serviceFee())
        return PayerDetailsHeader(
            totalPrice = paymentsHelper.formatPrice(flightTotalPrice, priceQuote.currency),
            onHeaderClick = { blockingIntent { postSideEffect(Effect.NavigateToFlightSummary) } },
            passengerCount = passengers.size
        )
    }

    private fun buildCountryCodeDropdown(
        preSelectedValue: CountryCode? = null,
        onSelected: (CountryCodeOption) -> Unit

    ): Dropdown {
        val countryCodeList = customerDetailsDataHelperFacade.getCountryCodes()
        // findCountryCode also writes the resolved code into the payer data. So building this
        // dropdown inside a PayerDetails constructor stores the code before that constructor's
        // later isContinueEnabled argument is evaluated.
        val defaultValue = findCountryCode(preSelectedValue, countryCodeList)

        // Each item's callback passes its own option to onSelected. The shown selection is the
        // resolved option's name, so some option is always selected.
        return Dropdown(
            dropdownItems = countryCodeList.map { country ->
                DropdownItem(
                    label = country.name,
                    enabled = true,
                    callback = { onSelected(country) }
                )
            },
            selectedValue = defaultValue.name
        )
    }

    private fun buildDropdown(
        onSelected: (String) -> Unit,
        preSelectedValue: String? = null,
        male: Boolean
    ): Dropdown {
        // initPayer passes male = false. The title list itself comes from the facade.
        val list = customerDetailsDataHelperFacade.getTitles(male)
        // Only an exact match preselects a title. For a null or unknown value, selectedValue
        // becomes an empty string, so no title is shown as chosen.
        val defaultValue = list.firstOrNull { it == preSelectedValue }

        return Dropdown(
            dropdownItems = list.map { label ->
                DropdownItem(
                    label = label,
                    enabled = true,
                    callback = { onSelected(label) }
                )
            },
            selectedValue = defaultValue ?: "",
        )
    }

    /**
     * Picks the pre-selected country code, or else the default one from the payment parameters,
     * and stores it on the payer's phone number
     */
    private fun findCountryCode(
        preSelectedValue: CountryCode?,
        countryCodeList: List<CountryCodeOption>
    ): CountryCodeOption {
        val paramsCountryCode = paymentParametersRepository.getDefaultCountryCode()

        // A matching preselected code wins. Otherwise the first option equal to the parameters'
        // default is used. If neither matches, first throws NoSuchElementException.
        val defaultValue = countryCodeList.firstOrNull { code ->
            preSelectedValue != null && preSelectedValue == code.code
        } ?: countryCodeList.first { code ->
            paramsCountryCode == code.code
        }

        // The let block returns Unit when payingPassenger is set, so the elvis branch runs only in
        // passenger mode. A passenger without a phone number keeps a null phoneNumber, so no code
        // is stored for them.
        payingPassenger?.let { payer ->
            payingPassenger = payer.copy(
                phoneNumber = payer.phoneNumber.copy(countryCode = defaultValue.code)
            )
        } ?: passengers.set(
            passengers.payingPassengerIndex(),
            passengers.payingPassengerData().copy(
                phoneNumber = passengers.payingPassengerData().phoneNumber?.copy(countryCode = defaultValue.code)
            )
        )

        return defaultValue
    }

    /**
     * listOfNotNull drops null entries before the blank check, so a null country code value is
     * skipped rather than failing. Empty or whitespace strings fail. For example, a title of ""
     * keeps Continue disabled.
     */
    private fun isFormComplete(): Boolean {
        payingPassenger?.let { person ->
            return listOfNotNull(
                person.email,
                person.name.lastName,
                person.name.firstName,
                person.name.title,
                person.phoneNumber.number,
                person.phoneNumber.countryCode?.value
            ).all { it.isNotBlank() }
        }

        // In passenger mode a missing phoneNumber removes both the number and the country code
        // from the list, so only the email, names and title decide the result.
        passengers.payingPassengerData().let { passenger ->
            return listOfNotNull(
                passenger.email,
                passenger.name.lastName,
                passenger.name.firstName,
                passenger.name.title,
                passenger.phoneNumber?.number,
                passenger.phoneNumber?.countryCode?.value
            ).all { it.isNotBlank() }
        }
    }

    /**
     * The repository receives a separate payer only in separate-payer mode. In passenger mode it
     * receives null, because the payer is already among the passengers.
     */
    private suspend fun SimpleSyntax<State, Effect>.submitPayer() {
        if (passengers.hasPayingPassenger()) {
            // One of the passengers pays, so no separate payer is saved
            paymentParametersRepository.savePayingPassenger(null)
        } else {
            // The separately entered payer is saved
            paymentParametersRepository.savePayingPassenger(payingPassenger)
        }

        // The passengers are saved in both modes, including any email, phone or country code edits
        // written into the paying passenger's entry.
        paymentParametersRepository.savePassengers(passengers.toList().toPaymentPassengers())

        postSideEffect(
            Effect.NavigateToPaymentDetails
        )
    }

    /**
     * Called from the country dropdown's item callbacks through intent.
     */
    private suspend fun SimpleSyntax<State, Effect>.updateCountryCode(
        countryCode: CountryCodeOption
    ) {
        reduce {
            val currentState = state as State.PayerDetails

            // Follows the same write rule as findCountryCode, so the stored code and the dropdown
            // label stay in step.
            payingPassenger?.let { payer ->
                payingPassenger = payer.copy(
                    phoneNumber = payer.phoneNumber.copy(countryCode = countryCode.code)
                )
            } ?: passengers.set(
                passengers.payingPassengerIndex(),
                passengers.payingPassengerData().copy(
                    phoneNumber = passengers.payingPassengerData().phoneNumber?.copy(countryCode = countryCode.code)
                )
            )

            currentState.copy(
                payingPassengerDetails = currentState.payingPassengerDetails.copy(
                    phoneField = currentState.payingPassengerDetails.phoneField.copy(
                        countryCode = currentState.payingPassengerDetails
                            .phoneField
                            .countryCode
                            .copy(
                                selectedValue = countryCode.name
                            )
                    )
                ),

                isContinueEnabled = isFormComplete()
            )
        }
    }

    /**
     * Stores the chosen title only on the separate payer. In passenger mode the name fields are
     * null, so only isContinueEnabled is recomputed.
     */
    private suspend fun SimpleSyntax<State, Effect>.updateName(name: String) {
        reduce {
            val currentState = state as State.PayerDetails

            payingPassenger?.let { payer ->
                payingPassenger = payer.copy(
                    name = payer.name.copy(title = name)
                )
            }

            currentState.copy(
                payingPassengerNameFields = currentState.payingPassengerNameFields?.copy(
                    title = currentState.payingPassengerNameFields.title.copy(
                        selectedValue = name
                    )
                ),
                isContinueEnabled = isFormComplete()
            )
        }
    }

    /**
     * Reduces to the current state unchanged. Focus changes and the container's start block use
     * it.
     */
    private suspend fun SimpleSyntax<State, Effect>.refreshState() = reduce {
        state
    }

    /**
     * Builds the passenger-mode state with email and phone prefilled from passengerData and no
     * name fields. Continue then runs validatePassenger.
     */
    private suspend fun SimpleSyntax<State, Effect>.applyPassengerData(
        passengerData: PassengerData
    ) = reduce {
        // Must be cleared before the state arguments are evaluated, so that findCountryCode and
        // isFormComplete work on the passengers entry rather than a stale payer.
        payingPassenger = null

        State.PayerDetails(
            toolbarTitle = customerDetailsTextProvider.toolbarTitle(),
            payerDetailsHeader = buildPayerHeader(),
            subHeaderText = customerDetailsTextProvider.subHeaderText(passengerData.passengerType),
            passengerFieldTitle = customerDetailsTextProvider.passengerFieldTitle(),
            payingPassengerNameFields = null,
            payingPassengerDetails = PayingPassengerDetails(
                emailField = TextField(
                    label = customerDetailsTextProvider.emailFieldLabel(),
                    defaultValue = passengerData.email ?: "",
                    onValueChanged = { updateEmailAddress(it) }
                ),
                phoneField = PhoneField(
                    label = customerDetailsTextProvider.phoneFieldLabel(),
                    defaultValue = passengerData.phoneNumber?.number ?: "",
                    countryCode = buildCountryCodeDropdown(
                        preSelectedValue = passengerData.phoneNumber?.countryCode,
                        onSelected = { intent { updateCountryCode(it) } }
                    ),
                    onValueChanged = { updateMobileNumber(it) }
                ),
                volunteerCodeField = createEmailField()
            ),
            onContinueClicked = { intent { validatePassenger() } },
            isContinueEnabled = isFormComplete()
        )
    }

    /**
     * Sets the blank payer before reducing, so the country dropdown stores the default code into
     * it and isFormComplete reads it. Continue then runs validatePayingPassenger.
     */
    private suspend fun SimpleSyntax<State, Effect>.initPayer() {
        payingPassenger = PayingPassenger(
            passengerType = PassengerType.ADULT,
            email = "",
            gender = Gender.UNKNOWN,
            name = Name(title = "", firstName = "", lastName = ""),
            phoneNumber = PhoneNumber(null, "", PhoneType.MOBILE, null),
            volunteerCode = ""
        )

        reduce {
            State.PayerDetails(
                toolbarTitle = customerDetailsTextProvider.toolbarTitle(),
                payerDetailsHeader = buildPayerHeader(),
                subHeaderText = customerDetailsTextProvider.payerSubHeaderText(),
                passengerFieldTitle = customerDetailsTextProvider.passengerFieldTitle(),
                payingPassengerNameFields = PayingPassengerNameFields(
                    title = buildDropdown(
                        onSelected = { intent { updateName(it) } },
                        male = false
                    ),
                    firstName = "",
                    lastName = ""
                ),
                payingPassengerDetails = PayingPassengerDetails(
                    emailField = TextField(
                        label = customerDetailsTextProvider.emailFieldLabel(),
                        defaultValue = "",
                        onValueChanged = { updateEmailAddress(it) },
                    ),
                    phoneField = PhoneField(
                        label = customerDetailsTextProvider.phoneFieldLabel(),
                        defaultValue = "",
                        countryCode = buildCountryCodeDropdown(
                            onSelected = { intent { updateCountryCode(it) } }
                        ),
                        onValueChanged = { updateMobileNumber(it) }
                    ),
                    volunteerCodeField = createEmailField()
                ),
                onContinueClicked = { intent { validatePayingPassenger() } },
                isContinueEnabled = isFormComplete()
            )
        }
    }

    fun updateBusinessProgrammeNumber(businessProgrammeNumber: String) {
        intent {
            reduce { state }
        }
    }

    fun updateEmailAddress(emailAddress: String) {
        intent {
            // Casting assumes PayerDetails is already in place. While the state is still Loading,
            // this cast throws.
            val currentState = state as State.PayerDetails

            payingPassenger?.let { payer ->
                payingPassenger = payer.copy(email = emailAddress.trim())
            } ?: passengers.set(
                passengers.payingPassengerIndex(),
                passengers.payingPassengerData().copy(email = emailAddress.trim())
            )

            reduce {
                currentState.copy(
                    payingPassengerDetails = currentState.payingPassengerDetails.copy(
                        emailField = currentState.payingPassengerDetails.emailField.copy(
                            defaultValue = emailAddress
                        )
                    ),
                    isContinueEnabled = isFormComplete()
                )
            }
        }
    }

    /**
     * Only the separate payer stores a first name. In passenger mode the flag is recomputed from
     * unchanged data.
     */
    fun updateFirstName(firstName: String) {
        intent {
            reduce {
                payingPassenger?.let { payer ->
                    payingPassenger = payer.copy(
                        name = payer.name.copy(firstName = firstName.trim())
                    )
                }

                (state as State.PayerDetails).copy(
                    isContinueEnabled = isFormComplete()
                )
            }
        }
    }

    /**
     * Mirrors updateFirstName for the last name, with the same trimming and the same
     * separate-payer-only write.
     */
    fun updateLastName(lastName: String) {
        intent {
            reduce {
                payingPassenger?.let { payer ->
                    payingPassenger = payer.copy(
                        name = payer.name.copy(lastName = lastName.trim())
                    )
                }

                (state as State.PayerDetails).copy(
                    isContinueEnabled = isFormComplete()
                )
            }
        }
    }

    /**
     * In passenger mode, a passenger without a phone number gets a new blank mobile PhoneNumber
     * with the trimmed number, so later country code writes have a value to copy.
     */
    fun updateMobileNumber(mobileNumber: String) {
        intent {
            reduce {
                payingPassenger?.let { payer ->
                    payingPassenger = payer.copy(
                        phoneNumber = payer.phoneNumber.copy(number = mobileNumber.trim())
                    )
                } ?: passengers.set(
                    passengers.payingPassengerIndex(),
                    passengers.payingPassengerData().copy(
                        phoneNumber = (passengers.payingPassengerData().phoneNumber
                            ?: PhoneNumber(null, "", PhoneType.MOBILE, null)).copy(number = mobileNumber.trim())
                    )
                )

                (state as State.PayerDetails).copy(
                    isContinueEnabled = isFormComplete()
                )
            }
        }
    }

    private suspend fun SimpleSyntax<State, Effect>.validatePassenger() {
        // This runs only in passenger mode. The checks run in order and stop at the first failure,
        // so one error message is shown at a time. A missing email or phone number is treated as
        // empty and fails validation.
        val passenger = passengers.payingPassengerData()
        val email = passenger.email ?: ""

        if (!PassengerValidator.isValidEmail(email)) {
            postSideEffect(Effect.ShowInputErrorMessage(R.string.fs_email_address_error))
            return
        }

        val phoneNumber = passenger.phoneNumber

        if (!PassengerValidator.isValidPhoneNumber(phoneNumber?.number ?: "")) {
            postSideEffect(Effect.ShowInputErrorMessage(R.string.fs_phone_number_error))
            return
        }

        if (!PassengerValidator.isValidFirstName(passenger.name.firstName)) {
            postSideEffect(Effect.ShowInputErrorMessage(R.string.fs_person_paying_firstname_error))
            return
        }

        if (!PassengerValidator.isValidLastName(passenger.name.lastName)) {
            postSideEffect(Effect.ShowInputErrorMessage(R.string.fs_person_paying_lastname_error))
            return
        }

        // The frequent flyer number is checked only when one is present, so a passenger without
        // one passes this step.
        if (passenger.frequentFlyer != null && !PassengerValidator.isValidFrequentFlyer(passenger.frequentFlyer)) {
            postSideEffect(Effect.ShowInputErrorMessage(R.string.fs_add_passenger_frequent_flyer_error))
            return
        }

        // submitPayer is reached only after every check above has passed.
        submitPayer()
    }

    /**
     * Validates the separately entered payer's details and submits them when all of them are valid
     */
    suspend fun SimpleSyntax<State, Effect>.validatePayingPassenger() {
        // Does nothing when no separate payer exists. Unlike the passenger check, it skips the
        // frequent flyer step and validates the email, phone and names in that order.
        payingPassenger?.let { payingPeronDetails ->
            if (! PassengerValidator.isValidEmail(payingPeronDetails.email)) {
                postSideEffect(
                    Effect.ShowInputErrorMessage(R.string.fs_email_address_error)
                )
                return
            }

            if (! PassengerValidator.isValidPhoneNumber(payingPeronDetails.phoneNumber.number)) {
                postSideEffect(
                    Effect.ShowInputErrorMessage(R.string.fs_phone_number_error)
                )
                return
            }

            if (! PassengerValidator.isValidFirstName(payingPeronDetails.name.firstName)) {
                postSideEffect(
                    Effect.ShowInputErrorMessage(R.string.fs_person_paying_firstname_error)
                )
                return
            }

            if (! PassengerValidator.isValidLastName(payingPeronDetails.name.lastName)) {
                postSideEffect(
                    Effect.ShowInputErrorMessage(R.string.fs_person_paying_lastname_error)
                )
                return
            }

            submitPayer()
        }
    }

    /**
     * Loading is shown until the container's start block reduces to PayerDetails. Every handler
     * that casts state assumes that has already happened.
     */
    sealed interface State {
        data object Loading : State

        /**
         * payingPassengerNameFields is null in passenger mode and filled in separate-payer mode.
         * isContinueEnabled mirrors isFormComplete as of the last reduction.
         */
        data class PayerDetails(
            val toolbarTitle: String,
            val payerDetailsHeader: PayerDetailsHeader,
            val subHeaderText: String,
            val passengerFieldTitle: String,
            val payingPassengerNameFields: PayingPassengerNameFields?,
            val payingPassengerDetails: PayingPassengerDetails,
            val onContinueClicked: () -> Unit,
            val isContinueEnabled: Boolean
        ) : State
    }

    /**
     * Delivered through postSideEffect. ShowInputErrorMessage carries a string resource id, one
     * per failed validation step.
     */
    sealed interface Effect {
        data class ShowInputErrorMessage(@StringRes val messageId: Int) : Effect
        data object NavigateToBusinessInformation : Effect
        data object NavigateToEmailInformation : Effect
        data object NavigateToPhoneInformation : Effect
        data object NavigateToFlightSummary : Effect
        data object NavigateToPaymentDetails : Effect
    }
}
