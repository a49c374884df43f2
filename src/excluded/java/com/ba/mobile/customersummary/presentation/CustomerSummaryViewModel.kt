/*
 * Loads a customer's account summary and turns it into one screen state, formatting names, points
 * and dates for display, while button handlers send one-off effects to the UI. The Orbit container
 * starts in Loading. Each time the UI subscribes, it records a screen view and then fetches the
 * summary. The fetch result selects Empty, a translated Error, or a state chosen by the runtime
 * type of the membership details. The button functions only post side effects and never change
 * state.
 */
package com.ba.mobile.customersummary.presentation

import androidx.lifecycle.ViewModel
import java.text.NumberFormat
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import unnamed.AccountName
import unnamed.AccountResult
import unnamed.CustomerDetails
import unnamed.CustomerSummaryRepository
import unnamed.CustomerSummaryTranslationService
import unnamed.ExecutiveMembershipDetails
import unnamed.LifetimeMembershipTier
import unnamed.MembershipProgression
import unnamed.MembershipProgressionState
import unnamed.MembershipTier
import unnamed.PremierMembershipDetails
import unnamed.RegisteredCustomerDetails
import unnamed.ScreenName
import unnamed.ScreenSection
import unnamed.TrackScreen
import unnamed.currentLocale
import unnamed.toDisplayDate
import unnamed.AppSection

/**
 * The repository supplies the summary, the translation service supplies every user-facing message
 * and tier label, and the tracker records screen views.
 */
class CustomerSummaryViewModel(
    private val customerSummaryRepository: CustomerSummaryRepository,
    private val customerSummaryTranslationService: CustomerSummaryTranslationService,
    private val trackScreen: TrackScreen,
) : ViewModel(),
    ContainerHost<State, Effect> {
    /**
     * The UI renders exactly one of these at a time. Every variant except Loading and EmptyState
     * holds values that are already formatted, so the view does no number or date formatting
     * itself.
     */
    sealed interface State {
        object Loading : State

        data class Error(
            val errorMessage: String,
        ) : State

        data class RegisteredCustomer(
            val accountName: String,
            val emailAddress: String?,
        ) : State

        /**
         * Points are held as display strings, but householdPoints stays a raw nullable Long, so
         * the view decides how to show a missing value.
         */
        data class PremierMembership(
            val accountName: String,
            val emailAddress: String?,
            val tierText: String,
            val memberNumber: String,
            val lifetimeTierPointsFormatted: String,
            val aviosPointsFormatted: String,
            val tierPointsFormatted: String,
            val householdPoints: Long?,
            val cardExpiryDateFormatted: String,
        ) : State

        /**
         * Some values appear both raw and formatted, such as currentTier beside
         * currentTierFormatted and tierPointsEarned beside its string. The raw forms let the view
         * compare or branch without parsing text. The progression-based strings are empty when no
         * progression is present.
         */
        data class ExecMembership(
            val accountName: String,
            val emailAddress: String?,
            val tierText: String,
            val currentTier: MembershipTier,
            val currentTierFormatted: String,
            val memberNumber: String,
            val lifetimeTierPointsFormatted: String,
            val aviosPointsFormatted: String,
            val tierPointsFormatted: String,
            val tierPointsEarnedFormatted: String,
            val tierPointsEarned: Long,
            val tierPointsNeededFormatted: String,
            val lifetimeMembershipTier: LifetimeMembershipTier?,
            val membershipProgressionState: MembershipProgressionState,
            val membershipProgression: MembershipProgression?,
            val nextTierFormatted: String?,
            val householdPoints: Long?,
            val collectionYearEndDateFormatted: String,
            val cardExpiryDateFormatted: String,
        ) : State

        /**
         * Set when the repository reports AccountResult.Empty, which keeps it separate from a
         * failure.
         */
        object EmptyState : State
    }

    /**
     * These are one-shot events sent through the container's side-effect channel, so they are not
     * kept in State and are not replayed as state would be.
     */
    sealed class Effect {
        object CloseRequest : Effect()

        object JoinEcRequest : Effect()

        /**
         * Carries the on-screen bounds exactly as passed to onLaunchCardActivity, with no checks
         * or changes.
         */
        data class LaunchMyAccountECCardActivity(
            val left: Int,
            val top: Int,
            val width: Int,
            val height: Int,
        ) : Effect()

        object TierpointInfoRequest : Effect()
    }

    /**
     * repeatOnSubscription runs its block whenever the UI starts collecting, so the tracking call
     * and the fetch both repeat on each resubscription. The last state stays in place until the
     * new result is reduced.
     */
    override val container: Container<State, Effect> =
        container(State.Loading) {
            repeatOnSubscription {
                // Tracking runs before the fetch, so the view is recorded even when the fetch
                // fails or takes a long time.
                trackScreen.track(
                    AppSection.MY_ACCOUNT,
                    ScreenSection.DETAILS,
                )
                getAccountDetails()
            }
        }

    /**
     * Posts CloseRequest without touching state. The UI decides how to close.
     */
    fun onCloseButton() =
        intent {
            postSideEffect(Effect.CloseRequest)
        }

    fun onJoinEcButton() =
        intent {
            postSideEffect(Effect.JoinEcRequest)
        }

    /**
     * Forwards the caller's bounds unchanged into the LaunchMyAccountECCardActivity effect.
     */
    fun onLaunchCardActivity(
        left: Int,
        top: Int,
        width: Int,
        height: Int,
    ) {
        intent {
            postSideEffect(Effect.LaunchMyAccountECCardActivity(left, top, width, height))
        }
    }

    fun onTierpointInfo() =
        intent {
            postSideEffect(Effect.TierpointInfoRequest)
        }

    // Grouped digits in the current locale, no fraction digits
    private fun formatWithCommas(number: Long): String = NumberFormat.getInstance(currentLocale).apply { maximumFractionDigits = 0 }.format(number)

    /**
     * Joins the parts with single spaces in the order title, first name, last name, for example
     * title "Mx", first "A" and last "B" give "Mx A B".
     */
    private fun formatAccountName(accountName: AccountName): String =
        accountName.title + " " + accountName.firstName + " " + accountName.lastName

    /**
     * Written as an extension on SimpleSyntax so that it can call reduce inside the container's
     * intent scope. It makes one repository call per subscription and maps each result case to a
     * single reduce.
     */
    private suspend fun SimpleSyntax<State, Effect>.getAccountDetails() {
        when (val result = customerSummaryRepository.getCustomerSummary()) {
            is AccountResult.Success -> handleCustomerDetails(result.details)
            is AccountResult.Empty -> reduce { State.EmptyState }
            is AccountResult.Error ->
                reduce {
                    // The raw message from the result goes through the translation service before
                    // it reaches the UI.
                    State.Error(
                        customerSummaryTranslationService.errorMessage(
                            result.message,
                        ),
                    )
                }
        }
    }

    /**
     * Chooses the state by the runtime type of customerDetails.membership. If the membership
     * matches none of the three listed types, no reduce runs and the state stays as it was.
     */
    private suspend fun SimpleSyntax<State, Effect>.handleCustomerDetails(customerDetails: CustomerDetails) {
        when (val membershipDetails = customerDetails.membership) {
            is ExecutiveMembershipDetails ->
                reduce {
                    // The same tier value feeds the translated tierText, the raw currentTier field
                    // and the tierName string.
                    val currentTier = membershipDetails.currentTier
                    // Worked example with progression target 3000 and earned 1800: earned gives
                    // "1,800" and needed gives "1,200" in a locale that groups with commas. If
                    // earned is 3200, target minus earned is -200, which coerceAtLeast turns into
                    // "0". With no progression, both strings are "" and tierPointsEarned is 0.
                    // nextTierFormatted is null when nextTier is null.
                    State.ExecMembership(
                        accountName = formatAccountName(customerDetails.accountName),
                        emailAddress = customerDetails.emailAddress,
                        tierText = customerSummaryTranslationService.tierText(currentTier),
                        currentTier = currentTier,
                        currentTierFormatted = currentTier.membershipEnum.tierName,
                        memberNumber = membershipDetails.memberNumber,
                        lifetimeTierPointsFormatted = formatWithCommas(membershipDetails.lifetimeTierPoints),
                        aviosPointsFormatted = formatWithCommas(membershipDetails.aviosPoints),
                        tierPointsFormatted = formatWithCommas(membershipDetails.tierPoints),
                        tierPointsEarnedFormatted = membershipDetails.progression
                            ?.let { formatWithCommas(it.tierPoints.earned) } ?: "",
                        tierPointsEarned = membershipDetails.progression?.tierPoints?.earned ?: 0,
                        // Points still needed to reach the progression target
                        tierPointsNeededFormatted = membershipDetails.progression
                            ?.let { formatWithCommas((it.tierPoints.target - it.tierPoints.earned).coerceAtLeast(0)) } ?: "",
                        lifetimeMembershipTier = membershipDetails.lifetimeMembershipTier,
                        membershipProgressionState = membershipDetails.membershipProgressionState,
                        membershipProgression = membershipDetails.progression,
                        nextTierFormatted = membershipDetails.nextTier?.membershipEnum?.tierName,
                        householdPoints = membershipDetails.householdPoints,
                        collectionYearEndDateFormatted = membershipDetails.collectionYearEndDate.toDisplayDate(),
                        cardExpiryDateFormatted = membershipDetails.cardExpiryDate.toDisplayDate(),
                    )
                }

            is PremierMembershipDetails ->
                reduce {
                    // Premier carries no tier object, progression or collection-year date. Its
                    // tierText comes from the fixed premierTierText call, not from a tier value.
                    State.PremierMembership(
                        accountName = formatAccountName(customerDetails.accountName),
                        emailAddress = customerDetails.emailAddress,
                        tierText = customerSummaryTranslationService.premierTierText(),
                        memberNumber = membershipDetails.memberNumber,
                        lifetimeTierPointsFormatted = formatWithCommas(membershipDetails.lifetimeTierPoints),
                        aviosPointsFormatted = formatWithCommas(membershipDetails.aviosPoints),
                        tierPointsFormatted = formatWithCommas(membershipDetails.tierPoints),
                        householdPoints = membershipDetails.householdPoints,
                        cardExpiryDateFormatted = membershipDetails.cardExpiryDate.toDisplayDate(),
                    )
                }

            is RegisteredCustomerDetails ->
                reduce {
                    // A registered customer without a membership only gets the formatted name and
                    // the nullable email.
                    State.RegisteredCustomer(
                        accountName = formatAccountName(customerDetails.accountName),
                        emailAddress = customerDetails.emailAddress,
                    )
                }
        }
    }
}
