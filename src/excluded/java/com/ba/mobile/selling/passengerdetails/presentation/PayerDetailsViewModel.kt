/*
 * Keeps one UiModel for the payer details screen inside a container and turns UI callbacks into
 * intents. The create* factories build UI models whose lambdas either post an Effect for the
 * screen to handle or rewrite the UiModel through updateUiModel. Every state change goes through
 * reduce on State.InitialState, so each intent replaces the whole model with an edited copy. The
 * country code dialog is opened by onCountryCodeClick and closed when a value arrives through the
 * third party payer's onValueChanged. The screen view is reported once, when the container starts.
 */
package com.ba.mobile.selling.passengerdetails.presentation

import android.os.Parcelable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import unnamed.AnalyticsScreen
import unnamed.AnalyticsTracker
import unnamed.BusinessProgramFieldUiModel
import unnamed.ContainerHost
import unnamed.HeaderUiModel
import unnamed.Payer
import unnamed.PayerDetailsUiModel
import unnamed.PayerOptionUiModel
import unnamed.SimpleSyntax
import unnamed.ThirdPartyPayerUiModel
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce

/**
 * The analytics tracker is used only once, in the container's start block.
 */
@HiltViewModel
internal class PayerDetailsViewModel @Inject constructor(
    private val analyticsTracker: AnalyticsTracker
) : ViewModel(), ContainerHost<PayerDetailsViewModel.State, PayerDetailsViewModel.Effect> {

    // Tracks the screen view once the container is created
    override val container = container<State, Effect>(State.InitialState(UiModel())) {
        // Launching in viewModelScope ties the tracking call to this view model's lifetime, so it
        // is cancelled if the view model is cleared first.
        viewModelScope.launch {
            analyticsTracker.trackScreen(AnalyticsScreen.PERSON_PAYING_DETAILS)
        }
    }

    /**
     * Parcelable, so the whole form can be put in a Bundle. Every text field starts empty and
     * mandatory except middleName. Only forename, middleName and surname set minimumChars (2, 1
     * and 1). countryCode and phoneNumber pass no defaultFormattedHint. email and confirmEmail
     * share one field type and one required hint and differ only in their other hints.
     */
    @Parcelize
    data class UiModel(
        val selectedPayer: Payer = Payer.PayOnBehalfOfPayer(),
        val showCountryCodeSelectionDialog: Boolean = false,
        val showNationalityPlatform: Boolean = true,
        val forename: ValidatedFieldUiModel = ValidatedFieldUiModel(
            isMandatoryField = true,
            fieldType = FORENAME,
            defaultFormattedHint = R.string.your_information_passenger_details_page_forename,
            formattedHint = R.string.your_information_passenger_details_page_forename,
            formattedRequiredHint = R.string.your_information_passenger_details_page_forename_mandatory,
            fieldValue = "",
            minimumChars = 2
        ),
        val middleName: ValidatedFieldUiModel = ValidatedFieldUiModel(
            fieldType = MIDDLE_NAME,
            defaultFormattedHint = R.string.your_information_passenger_details_page_middle_name_optional,
            formattedHint = R.string.your_information_passenger_details_page_middle_name_optional,
            formattedRequiredHint = R.string.your_information_passenger_details_page_middle_name_mandatory,
            fieldValue = "",
            minimumChars = 1
        ),
        val surname: ValidatedFieldUiModel = ValidatedFieldUiModel(
            isMandatoryField = true,
            fieldType = SURNAME,
            defaultFormattedHint = R.string.your_information_passenger_details_page_family_name,
            formattedHint = R.string.your_information_passenger_details_page_family_name_required,
            formattedRequiredHint = R.string.your_information_passenger_details_page_family_name_mandatory,
            fieldValue = "",
            minimumChars = 1
        ),
        val email: ValidatedFieldUiModel = ValidatedFieldUiModel(
            isMandatoryField = true,
            fieldType = EMAIL_ADDRESS,
            defaultFormattedHint = R.string.your_information_passenger_details_page_email_address,
            formattedHint = R.string.your_information_passenger_details_page_email_address,
            formattedRequiredHint = R.string.your_information_passenger_details_page_email_address_hint,
            fieldValue = "",
        ),
        val confirmEmail: ValidatedFieldUiModel = ValidatedFieldUiModel(
            isMandatoryField = true,
            fieldType = EMAIL_ADDRESS,
            defaultFormattedHint = R.string.your_information_passenger_details_page_confirm_email_address,
            formattedHint = R.string.your_information_passenger_details_page_confirm_email_address,
            formattedRequiredHint = R.string.your_information_passenger_details_page_email_address_hint,
            fieldValue = "",
        ),
        val countryCode: ValidatedFieldUiModel = ValidatedFieldUiModel(
            isMandatoryField = true,
            fieldType = MTPB_COUNTRY_CODE,
            formattedHint = R.string.your_information_passenger_details_page_country_code,
            fieldValue = "",
        ),
        val phoneNumber: ValidatedFieldUiModel = ValidatedFieldUiModel(
            isMandatoryField = true,
            fieldType = MTPB_PHONE_NUMBER,
            formattedHint = R.string.your_information_passenger_details_page_phone_number,
            fieldValue = "",
        ),
    ) : Parcelable

    /**
     * InitialState is the only subtype, and it holds the whole form.
     */
    sealed class State {
        data class InitialState(val uiModel: UiModel) : State()
    }

    /**
     * The button changes no state. It only posts an effect for the screen to act on.
     */
    fun createHeader(): HeaderUiModel = HeaderUiModel(
        onButtonClick = { intent { postSideEffect(Effect.HeaderButtonClicked) } }
    )

    /**
     * A field click goes through openBusinessProgram and ends in
     * BusinessProgramSelectionRequested. An info click posts its effect directly.
     */
    fun createBusinessProgramField(): BusinessProgramFieldUiModel = BusinessProgramFieldUiModel(
        onFieldClick = { intent { openBusinessProgram(this) } },
        onInfoClick = { intent { postSideEffect(Effect.BusinessProgramInfoClicked) } }
    )

    /**
     * Each payer option's onClick calls the same onPayerSelected lambda that is also exposed on
     * the model, so both paths end in selectPayer. The list is mapped as given, so an empty list
     * yields no options and duplicates yield duplicate options.
     */
    fun createPayerDetailsState(payers: List<Payer>): PayerDetailsUiModel {
        val onPayerSelected: (Payer) -> Unit = { payer -> intent { selectPayer(this, payer) } }
        return PayerDetailsUiModel(
            payerOptions = payers.map { payer ->
                PayerOptionUiModel(payer = payer, onClick = { onPayerSelected(payer) })
            },
            onPayerInfoClick = { intent { postSideEffect(Effect.PayerInfoClicked) } },
            onPayerSelected = onPayerSelected,
            onHelpClick = { intent { postSideEffect(Effect.PayerDetailsHelpClicked) } },
            onCountryCodeClick = { intent { showCountryCodeSelection(this) } }
        )
    }

    /**
     * One callback both stores the entered code and closes the selection dialog, as done in
     * updateCountryCode.
     */
    fun createThirdPartyPayer(): ThirdPartyPayerUiModel = ThirdPartyPayerUiModel(
        onValueChanged = { value -> intent { updateCountryCode(this, value) } }
    )

    private suspend fun openBusinessProgram(syntax: SimpleSyntax<State, Effect>) {
        syntax.postSideEffect(Effect.BusinessProgramSelectionRequested)
    }

    /**
     * Replaces only selectedPayer. Values already typed into the other fields stay as they are.
     */
    private suspend fun selectPayer(syntax: SimpleSyntax<State, Effect>, payer: Payer) {
        syntax.updateUiModel { it.copy(selectedPayer = payer) }
    }

    /**
     * For example, after a click on the country code field the dialog flag is true. A value of
     * "44" then sets countryCode.fieldValue to "44" and the flag back to false in a single reduce.
     */
    private suspend fun updateCountryCode(syntax: SimpleSyntax<State, Effect>, value: String) {
        syntax.updateUiModel {
            it.copy(
                countryCode = it.countryCode.copy(fieldValue = value),
                showCountryCodeSelectionDialog = false
            )
        }
    }

    /**
     * Only raises the flag. The dialog is lowered again by updateCountryCode.
     */
    private suspend fun showCountryCodeSelection(syntax: SimpleSyntax<State, Effect>) {
        syntax.updateUiModel { it.copy(showCountryCodeSelectionDialog = true) }
    }

    /**
     * Reads the current state inside reduce and rebuilds InitialState around the updated copy. Any
     * state that is not InitialState is returned unchanged.
     */
    private suspend fun SimpleSyntax<State, Effect>.updateUiModel(update: (UiModel) -> UiModel) {
        reduce {
            val current = state
            if (current is State.InitialState) State.InitialState(update(current.uiModel)) else current
        }
    }

    /**
     * Each effect is a singleton with no payload, so the screen tells them apart by type alone.
     */
    sealed class Effect {
        object BusinessProgramInfoClicked : Effect()
        object PayerInfoClicked : Effect()
        object HeaderButtonClicked : Effect()
        object BusinessProgramSelectionRequested : Effect()
        object PayerDetailsHelpClicked : Effect()
    }
}
