/*
 * Drives the screen where the person paying for a flight booking confirms or enters contact
 * details, exposing an Orbit state and one-shot navigation or error events to the UI. On creation
 * it loads the passenger list and the stored price quote, then builds one of two forms: a
 * primary-passenger form prefilled from that passenger, or a blank third-party form with name
 * fields. Which form is active is shared state, encoded by whether customerDetails is null, and
 * every update, completeness check and save branches on it. Text input arrives through the public
 * update functions, Continue runs the matching validator, and a successful validation writes the
 * payer and passengers back to the quote state before navigating to payment.
 */
package unnamed

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.CountryCode
import com.ba.mobile.selling.common.model.network.PhoneType
import com.ba.mobile.selling.farequote.model.network.FlightPriceQuote
import com.ba.mobile.selling.passengerdetails.domain.PassengerData
import com.ba.mobile.selling.paymentdetails.domain.model.Name
import com.ba.mobile.selling.paymentdetails.domain.model.PhoneNumber
import com.ba.mobile.selling.plan.paxselection.PassengerType
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.blockingIntent
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import org.apache.commons.lang3.StringUtils.isNotEmpty

/**
 * Form data lives in the private customerDetails and passengers fields rather than in State; each
 * State.PayerDetails is rebuilt from them by copy, so a field edit must update both the backing
 * record and the displayed value, then recompute isContinueEnabled.
 */
class PayerDetailsViewModel(
    private val customerDetailsDataHelperFacade: CustomerOptionsProvider,
    private val trackCustomerDetailsAnalytics: ScreenListener,
    private val paymentParametersRepository: PriceQuoteState,
    private val customerDetailsTextProvider: CustomerDetailsTextProvider,
    private val passengersRepository: PassengerDetailsRepository,
    private val paymentsHelper: FlightSellingSummary,
) : ViewModel(),
    ContainerHost<PayerDetailsViewModel.State, PayerDetailsViewModel.PayerDetailsAction> {
    /**
     * Non-null only for a third-party payer; null means the primary passenger is paying and edits
     * go into passengers instead. It is set before the third-party form is built and cleared when
     * the primary form is built.
     */
    private var customerDetails: CustomerDetailsSingleBooking? = null
    /**
     * Working copy of the repository's passengers; the primary passenger's entry is replaced in
     * place on each edit, and the whole list is written back only on save.
     */
    private var passengers = mutableListOf<PassengerData>()
    /**
     * Assigned in the create block before either form is built, because createHeader reads it; if
     * the quote is missing it is never assigned and no form is built.
     */
    private lateinit var priceQuote: FlightPriceQuote

    /**
     * The screen starts in Loading and this block runs when the container is created, moving to
     * PayerDetails or, without a quote, staying in Loading.
     */
    override val container: Container<State, PayerDetailsAction> = container(
        State.Loading,
    ) {
        // Copied to a mutable list so that edits to the primary passenger do not touch the
        // repository's list until save.
        passengers = passengersRepository.getPassengers().toMutableList()
        val priceQuoteResponse = paymentParametersRepository.priceQuoteResponse
        if (priceQuoteResponse != null) {
            priceQuote = priceQuoteResponse.flightPriceQuote
            // The mode is chosen once here; the onContinueClicked lambda captured in the built
            // state keeps that mode's validator for the rest of the screen.
            if (passengers.hasPrimaryPassenger()) {
                val primaryPassenger = passengers.findPrimaryPassenger()
                createPayerDetailsState(primaryPassenger)
            } else {
                createThirdPartyPayer()
            }
            // Reports the screen view each time the UI subscribes to the container, not just once,
            // so returning to the screen counts again.
            repeatOnSubscription {
                trackCustomerDetailsAnalytics.onScreen(Screen.PERSON_PAYING_DETAILS)
            }
        } else {
            // Without a quote there is nothing to price, so the UI gets an error followed by a
            // back navigation, in that order, and the state stays Loading.
            postSideEffect(PayerDetailsAction.ShowGenericError)
            postSideEffect(PayerDetailsAction.OnBackPressed)
        }
    }

    /**
     * Loading is the only state before the create block finishes; every update function casts to
     * PayerDetails and so needs the form to be built first.
     */
    sealed interface State {
        data object Loading : State

        /**
         * payingPassengerNameFields is null in primary-passenger mode, where the name comes from
         * the passenger, and present only in third-party mode.
         */
        data class PayerDetails(
            val toolbarTitle: String,
            val payerDetailsHeader: PayerDetailsHeader,
            val subHeaderText: String,
            val passengerFieldTitle: String,
            val payingPassengerNameFields: PayingPassengerNameFields?,
            val payingPassengerDetails: PayingPassengerDetails,
            val onContinueClicked: () -> Unit,
            val isContinueEnabled: Boolean,
        ) : State
    }

    /**
     * One-shot events posted as side effects; the UI performs the navigation or shows the message,
     * and none of them changes State.
     */
    sealed interface PayerDetailsAction {
        data object NavigateToBusinessInformation : PayerDetailsAction

        data object NavigateToEmailInformation : PayerDetailsAction

        data object NavigateToPaymentDetails : PayerDetailsAction

        data object NavigateToPhoneInformation : PayerDetailsAction

        data object NavigateToFlightSummary : PayerDetailsAction

        data object OnBackPressed : PayerDetailsAction

        data object ShowGenericError : PayerDetailsAction

        /**
         * Carries a string resource id so the UI resolves the text; the validators post one per
         * Continue press, for the first rule that fails.
         */
        data class ShowInputErrorMessage(@StringRes val messageId: Int) : PayerDetailsAction
    }

    /**
     * Builds the primary-passenger form, prefilling email and mobile number from the passenger and
     * leaving the name fields out because the name is not edited here.
     */
    private suspend fun Syntax<State, PayerDetailsAction>.createPayerDetailsState(
        primaryPassenger: PassengerData,
    ) {
        val passengerPhoneDetails = primaryPassenger.phoneDetails
        reduce {
            // Cleared before the arguments below run, because createCountryDropDown stores the
            // chosen country wherever customerDetails points; with null it goes into the primary
            // passenger's phone details. isContinueEnabled is evaluated after that, so it sees the
            // stored country.
            customerDetails = null
            State.PayerDetails(
                toolbarTitle = customerDetailsTextProvider.toolbarTitle,
                payerDetailsHeader = createHeader(),
                passengerFieldTitle = customerDetailsTextProvider.passengerFieldTitle,
                subHeaderText = customerDetailsTextProvider.getSubHeaderText(primaryPassenger.displayName),
                payingPassengerNameFields = null,
                payingPassengerDetails =
                    PayingPassengerDetails(
                        emailField =
                            EmailField(
                                title = customerDetailsTextProvider.emailFieldTitle,
                                email = primaryPassenger.emailAddress.orEmpty(),
                            ) {
                                // Field callbacks launch a new intent because the UI invokes them
                                // later, outside this reduce.
                                intent {
                                    postSideEffect(PayerDetailsAction.NavigateToEmailInformation)
                                }
                            },
                        mobilePhoneField =
                            MobilePhoneField(
                                mobileTitle = customerDetailsTextProvider.mobileFieldTitle,
                                mobileNumber = passengerPhoneDetails?.number.orEmpty(),
                                mobileCountryState =
                                    createCountryDropDown(
                                        passengerPhoneDetails?.countryCode?.code,
                                        onCountryOptionSelected =
                                            { mobileCountryCode ->
                                                intent {
                                                    // The country selection is likewise applied in its
                                                    // own intent, so updateMobileCountry reads the state
                                                    // current at selection time.
                                                    updateMobileCountry(mobileCountryCode)
                                                }
                                            },
                                    ),
                                onPhoneInformationClicked = {
                                    intent {
                                        postSideEffect(PayerDetailsAction.NavigateToPhoneInformation)
                                    }
                                },
                            ),
                        businessProgramField = createBusinessProgramField(),
                    ),
                onContinueClicked = {
                    intent {
                        // Continue in this mode checks the primary passenger's data held in
                        // passengers, not the displayed fields.
                        validatePayerDetails()
                    }
                },
                isContinueEnabled = isFormComplete(),
            )
        }
    }

    /**
     * Builds the third-party form with every field blank, and with PassengerType.ADULT and
     * Gender2.UNKNOWN preset on the backing record.
     */
    private suspend fun Syntax<State, PayerDetailsAction>.createThirdPartyPayer() {
        // Assigned before reduce so that findMobileCountryCode, called while the country menu is
        // built, stores the default country on this record instead of on the primary passenger.
        // The country code is therefore already set when isFormComplete runs below, and the other
        // five checked fields are still empty.
        customerDetails =
            CustomerDetailsSingleBooking(
                ageCategory = PassengerType.ADULT,
                emailAddress = "",
                gender = Gender2.UNKNOWN,
                name =
                    Name(
                        title = "",
                        firstName = "",
                        lastName = "",
                    ),
                phoneNumber =
                    PhoneNumber(
                        countryCode = null,
                        number = "",
                        type = PhoneType.MOBILE,
                    ),
                birthDate = "",
            )
        // isContinueEnabled starts false here, since email, both names, title and number are all
        // empty strings.
        reduce {
            State.PayerDetails(
                toolbarTitle = customerDetailsTextProvider.toolbarTitle,
                payerDetailsHeader = createHeader(),
                passengerFieldTitle = customerDetailsTextProvider.passengerFieldTitle,
                subHeaderText = customerDetailsTextProvider.thirdPartySubHeaderText,
                payingPassengerNameFields =
                    PayingPassengerNameFields(
                        title =
                            createDropDown(
                                isMinor = false,
                                currentTitle = null,
                                onMenuOptionSelected = { title ->
                                    intent {
                                        updateTitle(title)
                                    }
                                },
                            ),
                        firstName = "",
                        lastName = "",
                    ),
                payingPassengerDetails =
                    PayingPassengerDetails(
                        emailField =
                            EmailField(
                                title = customerDetailsTextProvider.emailFieldTitle,
                                email = "",
                            ) {
                                intent {
                                    postSideEffect(PayerDetailsAction.NavigateToEmailInformation)
                                }
                            },
                        mobilePhoneField =
                            MobilePhoneField(
                                mobileTitle = customerDetailsTextProvider.mobileFieldTitle,
                                mobileNumber = "",
                                mobileCountryState =
                                    createCountryDropDown(
                                        null,
                                        onCountryOptionSelected = { mobileCountryCode ->
                                            intent {
                                                updateMobileCountry(mobileCountryCode)
                                            }
                                        },
                                    ),
                                onPhoneInformationClicked = {
                                    intent {
                                        postSideEffect(PayerDetailsAction.NavigateToPhoneInformation)
                                    }
                                },
                            ),
                        businessProgramField = createBusinessProgramField(),
                    ),
                onContinueClicked = {
                    intent {
                        validateThirdPartyPayer()
                    }
                },
                isContinueEnabled = isFormComplete(),
            )
        }
    }

    /**
     * Applies a country chosen from the menu to whichever record is active and shows its display
     * text as the selected item.
     */
    private suspend fun Syntax<State, PayerDetailsAction>.updateMobileCountry(
        mobileCountryCode: MobileCountryCode,
    ) {
        reduce {
            // The cast assumes the form is showing; this is reached only from callbacks attached
            // to a built PayerDetails state.
            val existingState = state as State.PayerDetails
            customerDetails?.let { customerDetails ->
                this@PayerDetailsViewModel.customerDetails =
                    customerDetails.copy(
                        phoneNumber = customerDetails.phoneNumber.copy(countryCode = mobileCountryCode.countryCode),
                    )
            } ?: kotlin.run {
                // Primary mode: the passenger is replaced at its own index. If the passenger has
                // no phone details, the safe call leaves them null, so only the displayed
                // selection changes and the form stays incomplete.
                val primaryPassengerIndex = passengers.indexOfPrimaryPassenger()
                val primaryPassenger =
                    passengers
                        .findPrimaryPassenger()
                val update =
                    primaryPassenger.copy(
                        phoneDetails = primaryPassenger.phoneDetails?.copy(countryCode = mobileCountryCode.countryCode),
                    )
                passengers[primaryPassengerIndex] = update
            }
            // isFormComplete runs after the record update above, so the enabled flag reflects the
            // new country.
            existingState.copy(
                payingPassengerDetails =
                    existingState.payingPassengerDetails.copy(
                        mobilePhoneField =
                            existingState.payingPassengerDetails.mobilePhoneField.copy(
                                mobileCountryState =
                                    existingState.payingPassengerDetails.mobilePhoneField.mobileCountryState.copy(
                                        selectedItem = mobileCountryCode.displayText,
                                    ),
                            ),
                    ),
                isContinueEnabled = isFormComplete(),
            )
        }
    }

    /**
     * A title exists only in third-party mode; in primary mode payingPassengerNameFields is null,
     * the safe copy keeps it null and only isContinueEnabled is recomputed.
     */
    private suspend fun Syntax<State, PayerDetailsAction>.updateTitle(title: String) {
        reduce {
            val existingState = state as State.PayerDetails
            customerDetails?.let { customerDetails ->
                this@PayerDetailsViewModel.customerDetails =
                    customerDetails.copy(
                        name = customerDetails.name.copy(title = title),
                    )
            }
            existingState.copy(
                payingPassengerNameFields =
                    existingState.payingPassengerNameFields?.copy(
                        title = existingState.payingPassengerNameFields.title.copy(selectedItem = title),
                    ),
                isContinueEnabled = isFormComplete(),
            )
        }
    }

    /**
     * Builds the header whose amount is the quote total minus what paymentsHelper reports as due,
     * formatted in the quote's currency; for example, a total of 500.00 with 450.00 due shows
     * 50.00.
     */
    private fun createHeader(): PayerDetailsHeader {
        // Requires the quote to carry a totalPrice, since the non-null assertion throws otherwise.
        // If amountDue exceeds the total, the negative difference is passed on unchanged.
        val fastTrackPrice =
            priceQuote
                .totalPrice!!
                .totalAmount
                .subtract(
                    paymentsHelper.amountDue,
                )
        val formattedFastTrackPrice =
            paymentsHelper.formatAmount(fastTrackPrice, priceQuote.currencyCode)
        // passengersCount uses the working list size, which edits never change because they
        // replace entries rather than add or remove them.
        return PayerDetailsHeader(
            headerFastTrackAmount = formattedFastTrackPrice,
            navigateToFlightSummary = {
                intent {
                    postSideEffect(PayerDetailsAction.NavigateToFlightSummary)
                }
            },
            passengersCount = passengers.size,
        )
    }

    /**
     * Both modes get the same empty business programme field; its number and checkbox live only in
     * State and are never copied to the passenger or payer records.
     */
    private fun createBusinessProgramField(): BusinessProgramField =
        BusinessProgramField(
            title = customerDetailsTextProvider.businessProgramTitle,
            businessProgramNumber = "",
            isChecked = false,
            onCheckChanged = { _ ->
                intent {
                    // The boolean passed by the UI is ignored; each call flips the stored
                    // isChecked, so two callbacks in a row return it to its starting value.
                    reduce {
                        val existingState = state as State.PayerDetails
                        // isContinueEnabled is left as is because the checkbox plays no part in
                        // isFormComplete.
                        existingState.copy(
                            payingPassengerDetails =
                                existingState.payingPassengerDetails.copy(
                                    businessProgramField =
                                        existingState.payingPassengerDetails.businessProgramField.copy(
                                            isChecked = !existingState.payingPassengerDetails.businessProgramField.isChecked,
                                        ),
                                ),
                        )
                    }
                }
            },
            navigateToBusinessInformation = {
                intent {
                    postSideEffect(PayerDetailsAction.NavigateToBusinessInformation)
                }
            },
        )

    /**
     * Checks the primary passenger in a fixed order (email, phone, first name, last name, frequent
     * flyer number), posting the first failing rule's message and returning, so at most one
     * message appears per press.
     */
    private suspend fun Syntax<State, PayerDetailsAction>.validatePayerDetails() {
        val primaryPassenger = passengers.findPrimaryPassenger()
        // Email and phone details are asserted non-null; isFormComplete enables Continue only when
        // both are non-empty.
        if (!InputValidator.isValidEmail(primaryPassenger.emailAddress!!)) {
            postSideEffect(
                PayerDetailsAction.ShowInputErrorMessage(StringResources.fs_email_address_error),
            )
            return
        }
        val phoneDetails = primaryPassenger.phoneDetails!!
        if (!InputValidator.isValidPhoneNumber(phoneDetails.number)) {
            postSideEffect(
                PayerDetailsAction.ShowInputErrorMessage(StringResources.fs_phone_number_error),
            )
            return
        }
        val passengerName = primaryPassenger.fullName
        if (!InputValidator.isValidFirstName(passengerName.firstName)) {
            postSideEffect(
                PayerDetailsAction.ShowInputErrorMessage(
                    StringResources.fs_person_paying_firstname_error,
                ),
            )
            return
        }
        if (!InputValidator.isValidLastName(passengerName.lastName)) {
            postSideEffect(
                PayerDetailsAction.ShowInputErrorMessage(
                    StringResources.fs_person_paying_lastname_error,
                ),
            )
            return
        }
        // The frequent flyer number is optional: a null value skips this check, but any value
        // present must pass.
        primaryPassenger.frequentFlyerNumber?.let { frequentFlyerNumber ->
            if (!InputValidator.isValidFrequentFlyer(
                    frequentFlyerNumber,
                )
            ) {
                postSideEffect(
                    PayerDetailsAction.ShowInputErrorMessage(
                        StringResources.fs_add_passenger_frequent_flyer_error,
                    ),
                )
                return
            }
        }
        // Reached only when every rule above has passed.
        savePayerDetails()
    }

    /**
     * Runs the same checks as the primary path except the frequent flyer number, reading them from
     * the third-party record; if that record is null nothing happens, with neither a message nor
     * navigation.
     */
    private suspend fun Syntax<State, PayerDetailsAction>.validateThirdPartyPayer() {
        customerDetails?.let {
            if (!InputValidator.isValidEmail(it.emailAddress)) {
                postSideEffect(
                    PayerDetailsAction.ShowInputErrorMessage(StringResources.fs_email_address_error),
                )
            } else if (!InputValidator.isValidPhoneNumber(it.phoneNumber.number)) {
                postSideEffect(
                    PayerDetailsAction.ShowInputErrorMessage(StringResources.fs_phone_number_error),
                )
            } else if (!InputValidator.isValidFirstName(it.name.firstName)) {
                postSideEffect(
                    PayerDetailsAction.ShowInputErrorMessage(
                        StringResources.fs_person_paying_firstname_error,
                    ),
                )
            } else if (!InputValidator.isValidLastName(it.name.lastName)) {
                postSideEffect(
                    PayerDetailsAction.ShowInputErrorMessage(
                        StringResources.fs_person_paying_lastname_error,
                    ),
                )
            } else {
                savePayerDetails()
            }
        }
    }

    /**
     * Writes the result to the shared quote state before posting the navigation, so both values
     * are set by the time the event is sent.
     */
    private suspend fun Syntax<State, PayerDetailsAction>.savePayerDetails() {
        // A primary payer clears any earlier paymentSelection, while a third-party payer stores
        // its record there.
        if (passengers.hasPrimaryPassenger()) {
            paymentParametersRepository.paymentSelection = null
        } else {
            paymentParametersRepository.paymentSelection = customerDetails
        }
        // The passenger list is written back in both modes, including edits to the primary
        // passenger's email, phone and country.
        paymentParametersRepository.passengers = passengers.toList().toSummaries()
        postSideEffect(PayerDetailsAction.NavigateToPaymentDetails)
    }

    /**
     * Builds the title menu from getTitles(isMinor); the selected item is currentTitle only if it
     * appears in that list, otherwise an empty string. With currentTitle null, as in the
     * third-party form, nothing matches and the menu starts empty.
     */
    private fun createDropDown(
        isMinor: Boolean,
        currentTitle: String?,
        onMenuOptionSelected: (selectedOption: String) -> Unit,
    ): DropDownMenuState {
        val passengerTitles = customerDetailsDataHelperFacade.getTitles(isMinor)
        val title = passengerTitles.find { it == currentTitle }
        val menuOptions =
            passengerTitles.map { title ->
                MenuEntry(title, true) {
                    onMenuOptionSelected(title)
                }
            }
        return DropDownMenuState(menuOptions, title ?: "")
    }

    /**
     * Builds the country menu and, through findMobileCountryCode, also stores the resolved default
     * country on the active record as a side effect, so callers must set customerDetails first.
     */
    private fun createCountryDropDown(
        preSelectedValue: String? = null,
        onCountryOptionSelected: (MobileCountryCode) -> Unit,
    ): DropDownMenuState {
        val countryCodes = customerDetailsDataHelperFacade.getCountryDialingCodes()
        val selectedCountryCode = findMobileCountryCode(preSelectedValue, countryCodes)
        val menuOptions =
            countryCodes.map { countryCode ->
                MenuEntry(countryCode.displayText, true) {
                    onCountryOptionSelected(countryCode)
                }
            }
        // The selected item is the display text of the resolved code, not the preSelectedValue
        // string itself.
        return DropDownMenuState(menuOptions, selectedCountryCode.displayText)
    }

    // Prefers the preselected code, otherwise falls back to the billing country, and stores the result on the payer
    private fun findMobileCountryCode(
        preSelectedValue: String?,
        countryCodeList: List<MobileCountryCode>,
    ): MobileCountryCode {
        // The billing country code is derived and held as the quote state's currency.
        val billingCountryCode = paymentParametersRepository.currency
        // A null preSelectedValue makes the predicate false for every entry, so the lookup falls
        // through to the billing country.
        val mobileCountryCode =
            countryCodeList.firstOrNull { mobileCountryCode ->
                preSelectedValue != null &&
                    CountryCode.equalCodes(
                        preSelectedValue,
                        mobileCountryCode.countryCode,
                    )
            }
                ?: countryCodeList.first {
                    // first throws NoSuchElementException when no entry matches the billing
                    // country, so the dialing code list must contain it.
                    CountryCode.equalCodes(
                        billingCountryCode,
                        it.countryCode,
                    )
                }
        // Third-party mode stores the country on the payer record and returns early, leaving
        // passengers untouched.
        customerDetails?.let { customerDetails ->
            this.customerDetails =
                customerDetails.copy(
                    phoneNumber = customerDetails.phoneNumber.copy(countryCode = mobileCountryCode.countryCode),
                )
            return mobileCountryCode
        }
        // Primary mode: the passenger is replaced at its index; without existing phone details
        // nothing is stored.
        val primaryPassengerIndex = passengers.indexOfPrimaryPassenger()
        val primaryPassenger = passengers.findPrimaryPassenger()
        val update =
            primaryPassenger.copy(
                phoneDetails = primaryPassenger.phoneDetails?.copy(countryCode = mobileCountryCode.countryCode),
            )
        passengers[primaryPassengerIndex] = update
        return mobileCountryCode
    }

    /**
     * Continue is enabled only when all six fields of the active record are non-empty, and
     * isNotEmpty treats null as empty. For example, a primary passenger with email, names, title
     * and number but no phone country code yields false.
     */
    private fun isFormComplete(): Boolean {
        // The let returns from the function, so the primary-passenger checks below run only when
        // customerDetails is null.
        this@PayerDetailsViewModel.customerDetails?.let { customerDetails ->
            return listOf(
                customerDetails.emailAddress,
                customerDetails.name.lastName,
                customerDetails.name.firstName,
                customerDetails.name.title,
                customerDetails.phoneNumber.number,
                customerDetails.phoneNumber.countryCode?.code,
            ).all { isNotEmpty(it) }
        }
        // Title is required in this mode as well as in the third-party one.
        val primaryPassenger = passengers.findPrimaryPassenger()
        return listOf(
            primaryPassenger.emailAddress,
            primaryPassenger.fullName.lastName,
            primaryPassenger.fullName.firstName,
            primaryPassenger.fullName.title,
            primaryPassenger.phoneDetails?.number,
            primaryPassenger.phoneDetails?.countryCode?.code,
        ).all { isNotEmpty(it) }
    }

    /**
     * Stores the trimmed number only in State; no record holds it.
     */
    fun updateBusinessNumber(businessProgrammeNumber: String) {
        // blockingIntent applies the change before returning, which keeps text field input in step
        // with the state as the user types.
        blockingIntent {
            reduce {
                val existingState = state as State.PayerDetails
                existingState.copy(
                    payingPassengerDetails =
                        existingState.payingPassengerDetails.copy(
                            businessProgramField =
                                existingState.payingPassengerDetails.businessProgramField.copy(
                                    businessProgramNumber = businessProgrammeNumber.trim(),
                                ),
                        ),
                )
            }
        }
    }

    fun updateEmailAddress(emailAddress: String) {
        blockingIntent {
            // Read before the record update, and the reduce below copies this snapshot.
            val existingState = state as State.PayerDetails
            // Third-party mode updates the payer record; otherwise the primary passenger is
            // replaced at its own index in the working list.
            customerDetails?.let { customerDetails ->
                this@PayerDetailsViewModel.customerDetails =
                    customerDetails.copy(
                        emailAddress = emailAddress.trim(),
                    )
            } ?: kotlin.run {
                val currentPassengers = passengers
                val primaryPassenger = currentPassengers.findPrimaryPassenger()
                currentPassengers[currentPassengers.indexOfPrimaryPassenger()] =
                    primaryPassenger.copy(
                        emailAddress = emailAddress.trim(),
                    )
            }
            // isFormComplete runs inside reduce, after the record update above, so the enabled
            // flag sees the new email.
            reduce {
                existingState.copy(
                    payingPassengerDetails =
                        existingState.payingPassengerDetails.copy(
                            emailField =
                                existingState.payingPassengerDetails.emailField.copy(
                                    email = emailAddress.trim(),
                                ),
                        ),
                    isContinueEnabled = isFormComplete(),
                )
            }
        }
    }

    /**
     * Only third-party mode has a first name to edit; in primary mode the record is unchanged and
     * payingPassengerNameFields stays null.
     */
    fun updateFirstName(firstName: String) {
        blockingIntent {
            reduce {
                val existingState = state as State.PayerDetails
                customerDetails?.let { customerDetails ->
                    this@PayerDetailsViewModel.customerDetails =
                        customerDetails.copy(
                            name =
                                customerDetails.name.copy(
                                    firstName = firstName.trim(),
                                ),
                        )
                }
                // The record is updated before this copy, so isFormComplete sees the new name.
                existingState.copy(
                    payingPassengerNameFields =
                        existingState.payingPassengerNameFields?.copy(
                            firstName = firstName.trim(),
                        ),
                    isContinueEnabled = isFormComplete(),
                )
            }
        }
    }

    /**
     * Mirrors updateFirstName for the last name, with the same mode rules.
     */
    fun updateLastName(lastName: String) {
        blockingIntent {
            reduce {
                val existingState = state as State.PayerDetails
                customerDetails?.let { customerDetails ->
                    this@PayerDetailsViewModel.customerDetails =
                        customerDetails.copy(
                            name =
                                customerDetails.name.copy(
                                    lastName = lastName.trim(),
                                ),
                        )
                }
                existingState.copy(
                    payingPassengerNameFields =
                        existingState.payingPassengerNameFields?.copy(
                            lastName = lastName.trim(),
                        ),
                    isContinueEnabled = isFormComplete(),
                )
            }
        }
    }

    /**
     * Updates the number on the active record and in the displayed field, both trimmed.
     */
    fun updateMobileNumber(mobileNumber: String) {
        blockingIntent {
            reduce {
                val existingState = state as State.PayerDetails
                // Third-party mode edits the payer's phone number; the run block handles the
                // primary passenger.
                customerDetails?.let { customerDetails ->
                    this@PayerDetailsViewModel.customerDetails =
                        customerDetails.copy(
                            phoneNumber =
                                customerDetails.phoneNumber.copy(
                                    number = mobileNumber.trim(),
                                ),
                        )
                }
                    ?: kotlin.run {
                        val primaryPassengerIndex =
                            passengers
                                .indexOfPrimaryPassenger()
                        val phoneDetails = passengers.findPrimaryPassenger().phoneDetails
                        // If the passenger has no phone details, the number is not stored on the
                        // record even though the field displays it.
                        val updatePhoneDetails = phoneDetails?.copy(number = mobileNumber.trim())
                        val updatePassenger = passengers.findPrimaryPassenger().copy(phoneDetails = updatePhoneDetails)
                        passengers[primaryPassengerIndex] = updatePassenger
                    }
                // isContinueEnabled is recomputed from the records, so it can stay false while the
                // field shows a number that was not stored.
                existingState.copy(
                    payingPassengerDetails =
                        existingState.payingPassengerDetails.copy(
                            mobilePhoneField =
                                existingState.payingPassengerDetails.mobilePhoneField.copy(
                                    mobileNumber = mobileNumber.trim(),
                                ),
                        ),
                    isContinueEnabled = isFormComplete(),
                )
            }
        }
    }
}
