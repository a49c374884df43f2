/*
 * Loads the customer's details when the screen is subscribed to, records a screen view, and turns
 * the membership data into either a barcode card state or an error state for the UI. The container
 * starts in LoadingState, and each run of the subscription block tracks the screen and then
 * queries the repository once. A successful result is split by membership type: executive and
 * premier details both become MembershipBarcodeState, and any other type becomes an error. Closing
 * is sent as a one-off side effect rather than a state change.
 */
package com.ba.mobile.activity.barcode.presentation

import androidx.lifecycle.ViewModel
import com.ba.mobile.enums.MembershipEnum
import java.text.NumberFormat
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax
import unnamed.AppSection
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import unnamed.CustomerDetails2
import unnamed.CustomerSummaryRepository
import unnamed.CustomerSummaryTranslationService
import unnamed.DateFormatter
import unnamed.ExecMembershipDetails
import unnamed.LocaleResolver
import unnamed.PersonName
import unnamed.PremierMembershipDetails
import unnamed.Screen
import unnamed.StringIds
import unnamed.TrackScreenTracker
import unnamed.UiState
import unnamed.container
import unnamed.intent
import unnamed.postSideEffect
import unnamed.reduce
import unnamed.repeatOnSubscription

class BarcodeCardViewModel(
    private val customerSummaryRepository: CustomerSummaryRepository,
    private val customerSummaryTranslationService: CustomerSummaryTranslationService,
    private val trackScreen: TrackScreenTracker,
) : ViewModel(), ContainerHost<BarcodeCardViewModel.State, BarcodeCardViewModel.SideEffect> {
    override val container: Container<State, SideEffect> =
        container(State.LoadingState) {
            repeatOnSubscription {
                // Tracking runs before the details request, so the screen view is recorded even
                // when loading ends in an error.
                trackScreen(AppSection.MY_ACCOUNT, Screen.VIEW_MY_CARD)
                getBarcodeState()
            }
        }

    /**
     * A formatter is built on each call with the locale from LocaleResolver and no fraction
     * digits, so separators follow that locale: 1234567 becomes "1,234,567" in an English locale
     * and "1.234.567" in a German one.
     */
    private fun Long.formatWithCommas(): String {
        val formatter =
            NumberFormat.getInstance(LocaleResolver.resolveLocale()).apply {
                maximumFractionDigits = 0
            }
        return formatter.format(this)
    }

    private suspend fun Syntax<State, SideEffect>.getBarcodeState() {
        // A repository LoadingState is treated as logged out rather than as still loading, so
        // every branch replaces the screen's initial LoadingState.
        when (val customerDetailsUiState = customerSummaryRepository.getCustomerDetails()) {
            is UiState.SuccessState -> handleCustomerDetails(customerDetailsUiState.customerDetails)
            is UiState.LoadingState -> reduce { reduceLoggedOutError() }
            is UiState.ErrorState -> reduce { reduceGenericError() }
        }
    }

    /**
     * Only posts CloseSideEffect and leaves the state unchanged, so the shown card or error stays
     * as it is.
     */
    fun onCloseButton() =
        intent {
            postSideEffect(SideEffect.CloseSideEffect)
        }

    private suspend fun Syntax<State, SideEffect>.handleCustomerDetails(customerDetails: CustomerDetails2) {
        // Binding membershipDetails to a val lets each branch pass the smart-cast type to its
        // reducer, and the else branch catches any other membership type.
        when (val membershipDetails = customerDetails.membershipDetails) {
            is ExecMembershipDetails -> reduce { reduceMembershipState(customerDetails, membershipDetails) }
            is PremierMembershipDetails -> reduce { reducePremierState(customerDetails, membershipDetails) }
            else -> reduce { reduceNonExecutiveError() }
        }
    }

    /**
     * The tier comes from the details' current tier. The balance goes through formatWithCommas and
     * the end date through DateFormatter.formatDayMonthYear.
     */
    private fun IntentContext<State>.reduceMembershipState(
        customerDetails: CustomerDetails2,
        membershipDetails: ExecMembershipDetails,
    ): State.MembershipBarcodeState =
        State.MembershipBarcodeState(
            barcodeAsString = (customerDetails.membershipDetails as ExecMembershipDetails).membershipBarcodeAsString,
            membershipNumber = membershipDetails.membershipNumber,
            aviosPointsFormatted = membershipDetails.individualAccountBalance.formatWithCommas(),
            membershipEndsFormatted = DateFormatter.formatDayMonthYear(membershipDetails.clubMembershipEndDate),
            tier = membershipDetails.currentTier.membershipEnum,
            accountName = customerDetails.personName,
        )

    /**
     * This has the same shape as the executive mapping, but the tier is always PREMIER whatever
     * the details hold.
     */
    private fun IntentContext<State>.reducePremierState(
        customerDetails: CustomerDetails2,
        membershipDetails: PremierMembershipDetails,
    ): State =
        State.MembershipBarcodeState(
            barcodeAsString = (customerDetails.membershipDetails as PremierMembershipDetails).membershipBarcodeAsString,
            membershipNumber = membershipDetails.membershipNumber,
            aviosPointsFormatted = membershipDetails.individualAccountBalance.formatWithCommas(),
            membershipEndsFormatted = DateFormatter.formatDayMonthYear(membershipDetails.clubMembershipEndDate),
            tier = MembershipEnum.PREMIER,
            accountName = customerDetails.personName,
        )

    /**
     * The message is fixed English text and is not translated, unlike the generic error.
     */
    private fun IntentContext<State>.reduceNonExecutiveError(): State =
        State.ErrorState(
            errorMessage = "Expected executive membership but got non-executive account",
        )

    private fun IntentContext<State>.reduceLoggedOutError(): State =
        State.ErrorState(
            errorMessage = "Logged Out",
        )

    /**
     * This is the only error whose text comes from the translation service.
     */
    private fun IntentContext<State>.reduceGenericError(): State =
        State.ErrorState(
            errorMessage = customerSummaryTranslationService.translate(StringIds.customer_summary_generic_error),
        )

    /**
     * LoadingState is the initial state, and one of the other two replaces it after the load.
     */
    sealed interface State {
        object LoadingState : State

        data class MembershipBarcodeState(
            val barcodeAsString: String,
            val membershipNumber: String,
            val aviosPointsFormatted: String,
            val membershipEndsFormatted: String,
            val tier: MembershipEnum,
            val accountName: PersonName,
        ) : State

        data class ErrorState(
            val errorMessage: String,
        ) : State
    }

    /**
     * These are one-shot events for the UI, kept apart from State so that they are not replayed as
     * screen content.
     */
    sealed class SideEffect {
        object CloseSideEffect : SideEffect()
    }
}
