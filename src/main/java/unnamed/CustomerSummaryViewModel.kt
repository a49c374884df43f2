/*
 * Loads a customer's summary and turns it into screen states held in an Orbit MVI container. Each
 * time the container gets a subscriber, it logs a screen view and asks the repository for customer
 * details. The result becomes an error state, or is sent by membership type to a builder that
 * works out every display string, percentage and flag in advance. The formatting helpers get their
 * text from the translation service and group digits by the resolved locale. The intent methods
 * post one-off navigation side effects, or change the animation flags, which every newly built
 * state sets to false.
 */
package unnamed

import androidx.lifecycle.ViewModel
import unnamed.UiState as RepositoryUiState
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import java.text.NumberFormat

/**
 * MVI ViewModel for customer summary.
 * Uses Orbit MVI for state and side effect management.
 */
class CustomerSummaryViewModel(
    private val customerSummaryRepository: CustomerSummaryRepository,
    private val customerSummaryTranslationService: CustomerSummaryTranslationService,
    private val trackScreen: TrackScreenTracker,
) : ViewModel(), ContainerHost<CustomerSummaryViewModel.State, CustomerSummaryViewModel.SideEffect> {

    /**
     * The state starts as LoadingState. repeatOnSubscription runs its block again on each new
     * subscription, so returning to the screen logs the view again and fetches fresh details,
     * which replace whatever state was shown before.
     */
    override val container = container<State, SideEffect>(State.LoadingState) {
        repeatOnSubscription {
            trackScreen(AppSection.MY_ACCOUNT, Screen.DETAILS)
            getAccountDetails()
        }
    }

    /**
     * Each repository result maps to exactly one reduce. A success does not reduce here but is
     * passed on to the membership dispatch, which picks the state type.
     */
    private suspend fun Syntax<State, SideEffect>.getAccountDetails() {
        when (val response = customerSummaryRepository.getCustomerDetails()) {
            is RepositoryUiState.SuccessState -> handleCustomerDetails(response.customerDetails)
            is RepositoryUiState.ErrorState -> reduce { accountErrorState(response) }
            is RepositoryUiState.LoadingState -> reduce { sessionExpiredState() }
        }
    }

    /**
     * The repository's message resource is resolved to display text here, so ErrorState only ever
     * holds a ready-to-show string.
     */
    private fun accountErrorState(response: RepositoryUiState.ErrorState): State {
        return State.ErrorState(errorMessage = customerSummaryTranslationService.getErrorMessage(response.messageRes))
    }

    /**
     * This runs inside a reduce block, so it clears the stored tokens and the AccountManager data
     * before the error state is emitted. The clearing happens again each time this path is taken.
     */
    private fun sessionExpiredState(): State {
        SessionStore.clearTokens()
        AccountManager.getInstance().clear()
        return State.ErrorState(errorMessage = customerSummaryTranslationService.getString(StringIds.log_session_expired))
    }

    // ========================================
    // BUSINESS LOGIC METHODS
    // ========================================

    /**
     * Handle customer details according to account type
     */
    private suspend fun Syntax<State, SideEffect>.handleCustomerDetails(customerDetails: CustomerDetails2) {
        // Handle different membership types with generic MembershipDetails
        when (val details = customerDetails.membershipDetails) {
            is unnamed.ExecMembershipDetails ->
                handleProgressionDetails(details, customerDetails)

            is unnamed.PremierMembershipDetails ->
                handleStandardDetails(details, customerDetails)

            is com.ba.mobile.customersummary.data.model.domain.MembershipDetails.DefaultInstance ->
                handleRegisteredDetails(customerDetails)
        }
    }

    /**
     * Handle ExecMembership with progression data (phased tier progression)
     * Manages different phases: ProgressToNextTier, ProgressToRetainCurrentTier, etc.
     */
    private suspend fun Syntax<State, SideEffect>.handleProgressionDetails(details: unnamed.ExecMembershipDetails, customerDetails: CustomerDetails2) {
        reduce { progressionDetailsState(details, customerDetails) }
    }

    /**
     * Builds an ExecMembershipState in one of two ways. Both ways share the account-level fields:
     * name, email, tier names, member number, point balances and dates. For example, with 1,500 of
     * 2,000 tier points collected, tierPointsProgressPercent is 75 and tierPointsNeededFormatted
     * is "500". showFlightsSection and showBASpecificSection are true only when their required
     * count is above zero, so a null flights or baPoints entry hides that section. Every animation
     * flag starts false, and the update methods below change them later.
     */
    private fun progressionDetailsState(
        details: unnamed.ExecMembershipDetails,
        customerDetails: CustomerDetails2
    ): State {
        // With no progression data, every tracker field falls back to empty text, zero or false,
        // and membershipProgression stays null. With progression present,
        // tierPointsNeededFormatted is required minus collected clamped at zero, so 2,500 of 2,000
        // gives "0". When flights is null, its percent divides 0 by 1 and gives 0, not the 100
        // that calculatePercent returns for a zero requirement.
        return details.membershipProgression?.let { progression ->
            State.ExecMembershipState(
                accountName = displayAccountName(customerDetails.personName),
                emailAddress = customerDetails.preferredEmailAddress,
                tierText = customerSummaryTranslationService.getTierName(details.currentTier),
                currentTier = details.currentTier,
                currentTierFormatted = details.currentTier.membershipEnum.tierName,
                memberNumber = details.membershipNumber,
                // Points formatting
                lifetimeTierPointsFormatted = details.lifetimeTierPoints.formatWithCommas(),
                aviosPointsFormatted = details.individualAccountBalance.formatWithCommas(),
                tierPointsFormatted = details.tierPoints.formatWithCommas(),
                tierPointsEarnedFormatted = progression.tierPoints.collected.formatWithCommas(),
                tierPointsEarned = progression.tierPoints.collected,
                tierPointsNeededFormatted = (progression.tierPoints.required - progression.tierPoints.collected).coerceAtLeast(0).formatWithCommas(),
                lifetimeMembershipTier = details.lifetimeMembershipTier,
                // Progression details
                membershipProgressionState = details.membershipProgressionState,
                membershipProgression = progression,
                nextTierFormatted = details.nextTier?.membershipEnum?.tierName,
                householdPoints = details.householdAccountBalance,
                // Dates
                collectionYearEndDateFormatted = details.qualificationEndDate.formatForDisplay(),
                cardExpiryDateFormatted = details.clubMembershipEndDate.formatForDisplay(),
                // Headers and status
                tierTrackerHeaderText = getTierHeaderText(
                    progressionState = details.membershipProgressionState,
                    currentTierFormatted = details.currentTier.membershipEnum.tierName,
                    nextTierFormatted = details.nextTier?.membershipEnum?.tierName
                ),
                // Progress data
                tierPointsProgressPercent = calculatePercent(
                    progression.tierPoints.collected,
                    progression.tierPoints.required
                ),
                showFlightsSection = (progression.flights?.required ?: 0) > 0,
                flightsCollected = progression.flights?.collected ?: 0,
                flightsRequired = progression.flights?.required ?: 0,
                flightsProgressPercent = calculatePercent(
                    progression.flights?.collected ?: 0,
                    progression.flights?.required ?: 1
                ),
                qualifyingFlightsText = formatRemainingOfRequired(
                    progression.flights?.collected ?: 0,
                    progression.flights?.required ?: 0
                ),
                eligibleFlightsText = formatCollectedOfRequired(
                    progression.eligibleFlights?.collected ?: 0,
                    progression.eligibleFlights?.required ?: 0
                ),
                remainingPointsText = getRemainingPointsTextSimplifiedLogic(progression, details),
                remainingFlightsText = getRemainingFlightsTextSimplifiedLogic(progression, details),
                // BA-specific section
                showBASpecificSection = (progression.baPoints?.required ?: 0) > 0,
                baPointsCollected = progression.baPoints?.collected ?: 0,
                baPointsRequired = progression.baPoints?.required ?: 0,
                baPointsProgressPercent = calculatePercent(
                    progression.baPoints?.collected ?: 0,
                    progression.baPoints?.required ?: 1
                ),
                baRemainingPointsText = formatRemaining(
                    (progression.baPoints?.required ?: 0) - (progression.baPoints?.collected ?: 0)
                ),
                baRequirementsText = formatRequired(progression.baPoints?.required ?: 0),
                isCardAnimated = false,
                isPodAnimationShown = false,
                isCircleAnimationShown = false,
                isEligibleFlightAnimationShown = false
            )
        } ?: State.ExecMembershipState(
            // Basic data even without progression
            accountName = displayAccountName(customerDetails.personName),
            emailAddress = customerDetails.preferredEmailAddress,
            tierText = customerSummaryTranslationService.getTierName(details.currentTier),
            currentTier = details.currentTier,
            currentTierFormatted = details.currentTier.membershipEnum.tierName,
            memberNumber = details.membershipNumber,
            lifetimeTierPointsFormatted = details.lifetimeTierPoints.formatWithCommas(),
            aviosPointsFormatted = details.individualAccountBalance.formatWithCommas(),
            tierPointsFormatted = details.tierPoints.formatWithCommas(),
            tierPointsEarnedFormatted = "",
            tierPointsEarned = 0,
            tierPointsNeededFormatted = "",
            lifetimeMembershipTier = details.lifetimeMembershipTier,
            membershipProgressionState = details.membershipProgressionState,
            membershipProgression = null,
            nextTierFormatted = details.nextTier?.membershipEnum?.tierName,
            householdPoints = details.householdAccountBalance,
            collectionYearEndDateFormatted = details.qualificationEndDate.formatForDisplay(),
            cardExpiryDateFormatted = details.clubMembershipEndDate.formatForDisplay(),
            tierTrackerHeaderText = "",
            tierPointsProgressPercent = 0,
            showFlightsSection = false,
            flightsCollected = 0,
            flightsRequired = 0,
            flightsProgressPercent = 0,
            qualifyingFlightsText = "",
            eligibleFlightsText = "",
            remainingPointsText = "",
            remainingFlightsText = "",
            showBASpecificSection = false,
            baPointsCollected = 0,
            baPointsRequired = 0,
            baPointsProgressPercent = 0,
            baRemainingPointsText = "",
            baRequirementsText = "",
            isCardAnimated = false,
            isPodAnimationShown = false,
            isCircleAnimationShown = false,
            isEligibleFlightAnimationShown = false
        )
    }

    /**
     * Handle Premier membership
     */
    private suspend fun Syntax<State, SideEffect>.handleStandardDetails(details: unnamed.PremierMembershipDetails, customerDetails: CustomerDetails2) {
        // Premier members get no progression data. Only balances, the card expiry date and the
        // fixed tier text from getPremierTierText are shown, and isCardAnimated starts false.
        reduce { premierDetailsState(customerDetails, details) }
    }

    private fun premierDetailsState(customerDetails: CustomerDetails2, details: unnamed.PremierMembershipDetails): State {
        return State.PremierMembershipState(
            accountName = displayAccountName(customerDetails.personName),
            emailAddress = customerDetails.preferredEmailAddress,
            tierText = customerSummaryTranslationService.getPremierTierText(),
            memberNumber = details.membershipNumber,
            lifetimeTierPointsFormatted = details.lifetimeTierPoints.formatWithCommas(),
            aviosPointsFormatted = details.individualAccountBalance.formatWithCommas(),
            tierPointsFormatted = details.tierPoints.formatWithCommas(),
            householdPoints = details.householdAccountBalance,
            cardExpiryDateFormatted = details.clubMembershipEndDate.formatForDisplay(),
            isCardAnimated = false
        )
    }

    /**
     * Handle registered customer without membership details
     */
    private suspend fun Syntax<State, SideEffect>.handleRegisteredDetails(customerDetails: CustomerDetails2) {
        // This is for customers whose membership details are the default instance. Only name and
        // email go into the state, so none of the card or tracker fields exist for them.
        reduce { registeredDetailsState(customerDetails) }
    }

    private fun registeredDetailsState(customerDetails: CustomerDetails2): State {
        return State.RegisteredCustomerState(
            accountName = displayAccountName(customerDetails.personName),
            emailAddress = customerDetails.preferredEmailAddress
        )
    }

    /**
     * Format person name for display
     */
    private fun displayAccountName(personName: unnamed.PersonName): String {
        // Joins title, first name and last name with single spaces and no trimming. A title T,
        // first name F and last name L give "T F L".
        val title = personName.title
        val firstName = personName.firstName
        val lastName = personName.lastName
        return "$title $firstName $lastName"
    }

    /**
     * Calculate progress percentage, capped at 100 - for tier progress and other progress indicators
     */
    fun calculatePercent(collected: Long, required: Long): Int {
        // Divides as floats and truncates toward zero. 1,999 of 2,000 gives 99.95, shown as 99.
        // 2,500 of 2,000 gives 125, capped to 100. When required is zero or negative, the method
        // returns 100 without dividing, which is why callers pass 1 for a missing requirement to
        // get 0 instead.
        return if (required > 0) {
            ((collected.toFloat() / required.toFloat()) * 100).toInt()
                .coerceAtMost(100)
        } else 100
    }

    /**
     * Get header text for progression state - returns actual resolved strings
     */
    fun getTierHeaderText(
        progressionState: MembershipProgressionState,
        currentTierFormatted: String,
        nextTierFormatted: String?,
    ): String = when (progressionState) {
        // Headers about the next tier fill in nextTierFormatted. When there is no next tier, an
        // empty argument goes into the format. The when is exhaustive over
        // MembershipProgressionState, so a new state value needs its own branch here.
        MembershipProgressionState.AchievedNextTier ->
            customerSummaryTranslationService.getString(
                StringIds.acc_tier_header_progress_next_tier_achieved,
                nextTierFormatted ?: ""
            )

        // Headers about retaining the current tier fill in the current tier's name rather than the
        // next tier's.
        MembershipProgressionState.ProgressToRetainCurrentTier ->
            customerSummaryTranslationService.getString(
                StringIds.acc_tier_header_progress_retain_current_tier,
                currentTierFormatted
            )

        // This header uses the same null fallback for the next tier name as AchievedNextTier
        // above.
        MembershipProgressionState.ProgressToNextTier ->
            customerSummaryTranslationService.getString(
                StringIds.acc_tier_header_progress_to_next_tier,
                nextTierFormatted ?: ""
            )

        // RetainedCurrentTier fills in the current tier's name, the same as
        // ProgressToRetainCurrentTier, but with a different string resource.
        MembershipProgressionState.RetainedCurrentTier ->
            customerSummaryTranslationService.getString(
                StringIds.acc_tier_header_retained_current_tier,
                currentTierFormatted
            )
    }

    /**
     * Get remaining points text using simplified logic
     * Business Rules:
     * - If BA Points required > 0: Show Tier Points remaining
     * - If ProgressToRetainCurrentTier: Show Tier Points remaining to retain
     * - Otherwise: Show Tier Points needed for next tier
     */
    private fun getRemainingPointsTextSimplifiedLogic(
        progression: MembershipProgression,
        details: unnamed.ExecMembershipDetails
    ): String = when {
        (progression.baPoints?.required
            ?: 0) > 0 -> customerSummaryTranslationService.getRemainingPointsLabel(
            (progression.tierPoints.required - progression.tierPoints.collected).coerceAtLeast(0).toInt()
                .formatWithCommas()
        )

        // This produces the same text as the BA branch above: required minus collected tier
        // points, clamped at zero. The BA check comes first, so it wins whatever the progression
        // state is. The else branch passes the unclamped difference and leaves it to
        // formatRemainingPoints to show "0" for values at or below zero. When there is no next
        // tier, it names the current tier instead.
        details.membershipProgressionState == MembershipProgressionState.ProgressToRetainCurrentTier -> customerSummaryTranslationService.getRemainingPointsLabel(
            (progression.tierPoints.required - progression.tierPoints.collected).coerceAtLeast(0).toInt()
                .formatWithCommas()
        )

        else -> formatRemainingPoints(
            remainingPoints = progression.tierPoints.required - progression.tierPoints.collected,
            nextTierName = details.nextTier?.membershipEnum?.tierName
                ?: details.currentTier.membershipEnum.tierName
        )
    }

    /**
     * Get remaining flights text using simplified logic
     * Business Rules:
     * - If BA Points required > 0: Show flights remaining
     * - If ProgressToRetainCurrentTier: Show flights remaining to retain
     * - Otherwise: Show Flights required for next tier
     */
    private fun getRemainingFlightsTextSimplifiedLogic(
        progression: MembershipProgression,
        details: unnamed.ExecMembershipDetails
    ): String = when {
        (progression.baPoints?.required
            ?: 0) > 0 -> customerSummaryTranslationService.getRemainingToNextTierText(
            (progression.flights?.let { it.required - it.collected } ?: 0L).coerceAtLeast(0).toInt()
                .formatWithCommas()
        )

        // Like the points version, the first two branches give the same text. A null flights entry
        // counts as 0 remaining, and 3 required with 5 collected is clamped to "0". In the else
        // branch, formatNextTierRemaining gets the raw counts. With 4 required and 1 collected it
        // shows 3 remaining toward the tier. With 4 collected, it switches to the required text
        // for 4.
        details.membershipProgressionState == MembershipProgressionState.ProgressToRetainCurrentTier -> customerSummaryTranslationService.getRemainingToNextTierText(
            (progression.flights?.let { it.required - it.collected } ?: 0L).coerceAtLeast(0).toInt()
                .formatWithCommas()
        )

        else -> formatNextTierRemaining(
            required = progression.flights?.required ?: 0,
            collected = progression.flights?.collected ?: 0,
            nextTierName = details.nextTier?.membershipEnum?.tierName
                ?: details.currentTier.membershipEnum.tierName
        )
    }

    // ========================================
    // FORMATTING HELPERS - Handle translations with string resources
    // ========================================

    /**
     * Collected-of-required text, or the required text once collected reaches required
     */
    fun formatCollectedOfRequired(collected: Long, required: Long): String =
        if (collected >= required) {
            // Once the target is met or passed, the text shows only the required count. When
            // eligibleFlights is null, both values are 0, so this branch is taken with a required
            // count of 0.
            customerSummaryTranslationService.getPointsRequiredText(required.toInt())
        } else {
            // Both Long values are narrowed with toInt before formatting, so the translation
            // service only ever receives Int arguments.
            customerSummaryTranslationService.getCollectedOfRequiredText(
                collected.toInt(),
                required.toInt()
            )
        }

    /**
     * Remaining-of-required text, or the completed text once collected reaches required
     */
    fun formatRemainingOfRequired(collected: Long, required: Long): String =
        if (collected >= required) {
            // When collected reaches required, the complete text shows the required count. For
            // example, 2 collected of 2 required shows the complete text for 2.
            customerSummaryTranslationService.getRequiredCompleteText(required.toInt())
        } else {
            // This branch passes the collected count, not a remaining difference, together with
            // required. How the two are worded is up to the translation service.
            customerSummaryTranslationService.getRemainingOfRequiredText(
                collected.toInt(),
                required.toInt()
            )
        }

    /**
     * This is a member extension, so it can only be called inside this ViewModel. A new formatter
     * is built on each call from LocaleResolver, so a locale change shows up on the next format.
     * Grouping follows the locale: 1234567 gives "1,234,567" under an English locale and
     * "1.234.567" under a German one.
     */
    fun Long.formatWithCommas(): String {
        val locale = LocaleResolver.resolveLocale()
        val formatter = NumberFormat.getInstance(locale).apply {
            maximumFractionDigits = 0
        }
        return formatter.format(this)
    }

    /**
     * This is the Int overload, with the same locale resolution and grouping. Callers that narrow
     * with toInt() first land here.
     */
    fun Int.formatWithCommas(): String {
        val locale = LocaleResolver.resolveLocale()
        val formatter = NumberFormat.getInstance(locale).apply {
            maximumFractionDigits = 0
        }
        return formatter.format(this)
    }

    /**
     * Remaining points label, never below zero
     */
    fun formatRemaining(remaining: Long): String =
        customerSummaryTranslationService.getRemainingPointsLabel(remaining.coerceAtLeast(0).toInt().formatWithCommas())

    /**
     * Remaining count towards the next tier, or the required text when nothing remains
     */
    fun formatNextTierRemaining(
        required: Long,
        collected: Long,
        nextTierName: String?
    ): String {
        // The tier name is passed through as given and may be null. Callers in this class pass the
        // next tier's name, or the current tier's name when there is no next tier.
        val remaining = required - collected
        return if (remaining > 0) {
            customerSummaryTranslationService.getNextTierRemainingText(
                remaining.toInt().formatWithCommas(),
                nextTierName
            )
        } else {
            // Once nothing remains, the required count is shown instead of the remaining count,
            // using the same text as formatCollectedOfRequired.
            customerSummaryTranslationService.getPointsRequiredText(required.toInt())
        }
    }

    /**
     * Remaining points towards the given tier, "0" when nothing remains
     */
    fun formatRemainingPoints(
        remainingPoints: Long,
        nextTierName: String?
    ): String =
        if (remainingPoints > 0) {
            // Only a positive remaining count is formatted with locale grouping. For example,
            // 2,400 remaining becomes "2,400" in the tier text.
            customerSummaryTranslationService.getRemainingPointsForTierText(
                remainingPoints.toInt().formatWithCommas(),
                nextTierName
            )
        } else {
            // Zero and negative remainders both show as the literal "0", so overshooting the
            // target never shows a negative number.
            customerSummaryTranslationService.getRemainingPointsForTierText("0", nextTierName)
        }

    /**
     * Required points label
     */
    fun formatRequired(required: Long): String =
        customerSummaryTranslationService.getRequiredPointsLabel(required.toInt().formatWithCommas())

    // ========================================
    // INTENT METHODS
    // ========================================

    /**
     * Navigate back from customer summary - MVI side effect
     */
    fun onCloseButton() = intent {
        // Intents run on the container, and the UI consumes side effects once each. Closing the
        // screen is left entirely to whoever collects them.
        postSideEffect(SideEffect.CloseRequest)
    }

    /**
     * Launch Executive Club join flow - MVI side effect
     */
    fun onJoinEcButton() = intent {
        // Like close, this only posts a side effect. The screen that collects it decides how the
        // join flow opens.
        postSideEffect(SideEffect.JoinEcRequest)
    }

    /**
     * Launch card activity - MVI side effect
     */
    fun onLaunchCardActivity(left: Int, top: Int, width: Int, height: Int) {
        // The card's on-screen bounds go with the side effect in left, top, width, height order,
        // so the collector can place whatever it opens from that rectangle.
        intent {
            postSideEffect(SideEffect.LaunchCardActivity(left, top, width, height))
        }
    }

    /**
     * Launch tier points info - MVI side effect
     */
    fun onTierpointInfo() = intent {
        // Posts a side effect only; the state is not changed.
        postSideEffect(SideEffect.TierpointInfoRequest)
    }

    /**
     * Update card animation state
     */
    fun updateCardAnimationState(isAnimated: Boolean) {
        intent {
            // Only the two membership states have a card. In Loading, Error, Idle and Registered
            // states this intent does nothing.
            val currentState = state
            if (currentState is State.ExecMembershipState
                && !currentState.isCardAnimated
            ) {
                // The guard allows a change only while isCardAnimated is false, so once it becomes
                // true, every later call is ignored and the card does not animate again.
                reduce { currentState.copy(isCardAnimated = isAnimated) }
            } else if (currentState is State.PremierMembershipState
                && !currentState.isCardAnimated
            ) {
                // This applies the same one-way rule to Premier states, using their own data class
                // copy.
                reduce { currentState.copy(isCardAnimated = isAnimated) }
            }
        }
    }

    fun updatePodAnimationState(
        isPodShown: Boolean,
        isCircleShown: Boolean,
        isEligibleFlightShown: Boolean
    ) {
        intent {
            // Pod and circle flags exist only on ExecMembershipState, so any other state is left
            // untouched.
            val currentState = state
            if (currentState is State.ExecMembershipState
                && (currentState.isPodAnimationShown != isPodShown
                        || currentState.isCircleAnimationShown != isCircleShown
                        || currentState.isEligibleFlightAnimationShown != isEligibleFlightShown)
            ) {
                // It reduces only when at least one of the three flags differs from the state, so
                // repeating the same values emits nothing new. Unlike the card flag, these can be
                // set back to false.
                reduce {
                    currentState.copy(
                        isPodAnimationShown = isPodShown,
                        isCircleAnimationShown = isCircleShown,
                        isEligibleFlightAnimationShown = isEligibleFlightShown
                    )
                }
            }
        }
    }

    /**
     * One-off events for the screen to act on; none of them changes State.
     */
    sealed class SideEffect {
        object CloseRequest : SideEffect()

        object JoinEcRequest : SideEffect()

        /**
         * Carries the card's bounds as plain Ints from onLaunchCardActivity, in the same order.
         */
        data class LaunchCardActivity(
            val left: Int,
            val top: Int,
            val width: Int,
            val height: Int
        ) : SideEffect()

        object TierpointInfoRequest : SideEffect()
    }

    /**
     * Every text field in the concrete states is already formatted and translated, so the UI shows
     * values without doing any more work.
     */
    sealed interface State {
        /**
         * This is the container's initial state. It stays until the first details request gets its
         * result.
         */
        object LoadingState : State

        /**
         * Holds text already resolved by the translation service, either from the repository's
         * message resource or from the expired-session string.
         */
        data class ErrorState(val errorMessage: String) : State

        object IdleState : State

        /**
         * The email may be null, because it is copied directly from preferredEmailAddress.
         */
        data class RegisteredCustomerState(
            val accountName: String,
            val emailAddress: String?
        ) : State

        /**
         * householdPoints stays a raw nullable Long, while the other balances are already
         * formatted strings. isCardAnimated is the only field that changes after the state is
         * built.
         */
        data class PremierMembershipState(
            val accountName: String,
            val emailAddress: String?,
            val tierText: String,
            val memberNumber: String,
            val lifetimeTierPointsFormatted: String,
            val aviosPointsFormatted: String,
            val tierPointsFormatted: String,
            val householdPoints: Long?,
            val cardExpiryDateFormatted: String,
            val isCardAnimated: Boolean,
        ) : State

        /**
         * Built by progressionDetailsState in one of two ways. When membershipProgression is null,
         * the tracker fields hold empty text, zeros and false. The last four flags are changed
         * afterwards by updateCardAnimationState and updatePodAnimationState.
         */
        data class ExecMembershipState(
            val accountName: String,
            val emailAddress: String?,
            val tierText: String,
            val currentTier: Tier,
            val currentTierFormatted: String,
            val memberNumber: String,
            val lifetimeTierPointsFormatted: String,
            val aviosPointsFormatted: String,
            val tierPointsFormatted: String,
            val tierPointsEarnedFormatted: String,
            val tierPointsEarned: Long,
            val tierPointsNeededFormatted: String,
            val lifetimeMembershipTier: GoldMembershipType?,
            val membershipProgressionState: MembershipProgressionState,
            val membershipProgression: MembershipProgression?,
            val nextTierFormatted: String?,
            val householdPoints: Long?,
            val collectionYearEndDateFormatted: String,
            val cardExpiryDateFormatted: String,
            val tierTrackerHeaderText: String,
            val tierPointsProgressPercent: Int,
            val showFlightsSection: Boolean,
            val flightsCollected: Long,
            val flightsRequired: Long,
            val flightsProgressPercent: Int,
            val qualifyingFlightsText: String,
            val eligibleFlightsText: String,
            val remainingPointsText: String,
            val remainingFlightsText: String,
            val showBASpecificSection: Boolean,
            val baPointsCollected: Long,
            val baPointsRequired: Long,
            val baPointsProgressPercent: Int,
            val baRemainingPointsText: String,
            val baRequirementsText: String,
            val isCardAnimated: Boolean,
            val isPodAnimationShown: Boolean,
            val isCircleAnimationShown: Boolean,
            val isEligibleFlightAnimationShown: Boolean,
        ) : State
    }
}
