/*
 * Decides whether the home screen shows a right-to-fly prompt for the user's next booking, and
 * exposes that decision as Orbit state. While the container has a subscriber, each logged-in state
 * emission runs handleState. That checks a feature flag, loads the next booking and maps it to
 * RightToFlyData. It then fetches the document verification status from the right-to-fly
 * repository or the check-in applicability repository, chosen by featureFlags.isCheckInOpen. The
 * state is Visible only when that status is REQUIRED, the flight is not cancelled and departure
 * falls within the threshold hours; any other outcome, including an exception, reduces to
 * NotVisible.
 */
package unnamed

import androidx.lifecycle.ViewModel
import com.ba.mobile.common.model.shared.Airport
import com.ba.mobile.common.model.shared.AirportCode
import com.ba.mobile.common.model.shared.CarrierCode
import com.ba.mobile.common.model.shared.FlightNumber
import com.ba.mobile.righttofly.data.network.response.OverallDocVerificationStatus
import com.ba.mobile.righttofly.presentation.model.RightToFlyData
import java.time.OffsetDateTime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

/**
 * The injected now lambda is the only clock used here, so every threshold comparison in this class
 * is made against its value.
 */
class RightToFlyHomeViewModel(
    private val checkInApplicabilityRepository: CheckInApplicabilityRepository,
    private val rightToFlyRepository: RightToFlyRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val trackInteraction: AppSectionTracker,
    private val accountManagerFacade: AccountManagerFacade,
    private val featureFlags: FeatureFlags,
    private val analyticsManager: AnalyticsManager,
    private val adobeAnalyticsGlobalDataProvider: AdobeAnalyticsGlobalDataProvider,
    private val loggedInStateRepository: LoginStateRepository,
    private val logger: Logger,
    private val now: () -> OffsetDateTime,
    private val onlineCheckinApplicabilityRefreshManagerFacade: OnlineCheckinApplicabilityRefreshManagerFacade
) : ViewModel(), ContainerHost<RightToFlyHomeViewModel.State, RightToFlyHomeViewModel.SideEffect> {

    /**
     * NotVisible is also the initial state, so nothing is shown until the first logged-in state
     * has been evaluated.
     */
    sealed interface State {
        data object NotVisible : State
        data class Visible(val rightToFlyData: RightToFlyData) : State
    }

    sealed interface SideEffect {
        /**
         * Carries the same RightToFlyData that the caller passes to onButtonClicked.
         */
        data class NavigateToRightToFlyActivity(val rightToFlyData: RightToFlyData) : SideEffect
    }

    // Re-evaluates the visibility each time the logged-in state changes while subscribed
    override val container: Container<State, SideEffect> = container(
        initialState = State.NotVisible
    ) {
        repeatOnSubscription {
            // collectLatest cancels a still-running handleState when a newer logged-in state
            // arrives, so only the latest emission can reduce the state.
            loggedInStateRepository.loggedInState().collectLatest {
                // When isNotFailure() returns false, the button is hidden without loading any
                // booking.
                if (it.isNotFailure().not()) {
                    reduce {
                        State.NotVisible
                    }
                } else {
                    handleState()
                }
            }
        }
    }

    /**
     * Relies on equals: [A, B, A] has a distinct size of 2 against a size of 3, so it is false. An
     * empty list is true.
     */
    private fun List<Any?>.allDistinct(): Boolean {
        return distinct().size == size
    }

    private suspend fun Syntax<State, SideEffect>.handleState() {
        // When featureFlags.isLastStep is false, the button is hidden before any repository is
        // called.
        if (isCheckInDisabled()) {
            reduce {
                State.NotVisible
            }
            return
        }
        handleNextBooking()
    }

    private suspend fun Syntax<State, SideEffect>.displayButton(
        nextBooking: FlightBooking,
        rightToFlyData: RightToFlyData
    ) {
        // Exceptions from loading or network calls, including the !! checks in
        // prepareCheckInParam, are logged and hide the button.
        try {
            // The && short-circuits, so the network work in isDisplayable runs only when departure
            // is already within the threshold.
            if (isDepartureWithinThreshold(nextBooking.departureDate) && isDisplayable(
                    nextBooking,
                    rightToFlyData
                )
            ) {
                trackGetReadyToFlyOverlay()
                reduce {
                    State.Visible(rightToFlyData)
                }
            } else {
                reduce {
                    State.NotVisible
                }
            }
        } catch (e: Throwable) {
            // Rethrowing keeps the cancellation from collectLatest working instead of turning it
            // into a hidden button.
            if (e is CancellationException) throw e
            // Log the error and hide the button
            logger.logException(e)
            reduce {
                State.NotVisible
            }
        }
    }

    private suspend fun getCheckInApplicabilityIfRequired(flightBooking: FlightBooking): CheckInApplicability? {
        // This repeats the threshold check because the caller's short-circuit is not visible from
        // here. Outside the threshold, the status is null and the button stays hidden.
        if (isDepartureWithinThreshold(flightBooking.departureDate).not()) return null

        val params = prepareCheckInParam(flightBooking)
        return checkInApplicabilityRepository.checkInApplicability(params)
    }

    private suspend fun getDocVerificationStatus(nextBooking: FlightBooking): OverallDocVerificationStatus? {
        // With the flag on, the status comes from the transaction details, using cached data where
        // allowed. A booking that fails mapping yields null.
        return if (featureFlags.isCheckInOpen) {
            mapToRightToFlyData(nextBooking)?.run {
                val request = toRequestModel(ignoreCache = false)
                val transactionDetails = rightToFlyRepository.getTransactionDetails(
                    request,
                    onlineCheckinApplicabilityRefreshManagerFacade.onlineCheckinApplicabilityUrl
                )
                transactionDetails.overallDocVerificationStatus
            }
        } else {
            // With the flag off, the boolean isRightToFlyDocRequired is turned into the same enum.
            // A null applicability stays null.
            getCheckInApplicabilityIfRequired(nextBooking)?.let {
                if (it.isRightToFlyDocRequired) {
                    OverallDocVerificationStatus.REQUIRED
                } else {
                    OverallDocVerificationStatus.NOT_REQUIRED
                }
            }
        }
    }

    private suspend fun Syntax<State, SideEffect>.handleNextBooking() {
        // A missing next booking and a booking that fails mapping both end in NotVisible.
        val nextBooking = nextBookingRepository.getNextBooking()?.booking
        if (nextBooking != null) {
            val rightToFlyData = mapToRightToFlyData(nextBooking)
            if (rightToFlyData != null) {
                displayButton(nextBooking, rightToFlyData)
            } else {
                reduce {
                    State.NotVisible
                }
            }
        } else {
            reduce {
                State.NotVisible
            }
        }
    }

    private fun isCheckInDisabled() = featureFlags.isLastStep.not()

    private suspend fun isDisplayable(
        nextBooking: FlightBooking,
        rightToFlyData: RightToFlyData?
    ): Boolean {
        val overallDocVerificationStatus = getDocVerificationStatus(nextBooking)

        // Null and NOT_REQUIRED statuses both fail this check.
        return overallDocVerificationStatus == OverallDocVerificationStatus.REQUIRED &&
                nextBooking.isFlightCancelled.not() &&
                nextBooking.isDepartingWithinHours(featureFlags.rightToFlyIdCheckThresholdHours) &&
                rightToFlyData != null
    }

    private fun FlightBooking.isDepartingWithinHours(hours: Int): Boolean {
        // Strict isBefore: with 72 hours and departure exactly now + 72h, this is false.
        return departureDate.isBefore(now().plusHours(hours.toLong()))
    }

    /**
     * Analytics are recorded before the navigation side effect is posted.
     */
    fun onButtonClicked(rightToFlyData: RightToFlyData) = intent {
        trackWarningClick()
        postSideEffect(SideEffect.NavigateToRightToFlyActivity(rightToFlyData))
    }

    private suspend fun prepareCheckInParam(flightBooking: FlightBooking): OnlineCheckInData {
        val passengerName = nextBookingRepository.loadPassengerName(
            flightId = flightBooking.flightId,
        )

        // title uses the stored title first. If there is no stored first name (including when
        // passengerName is null), it falls back to the account title; otherwise it is an empty
        // string. firstName and lastName fall back to the account one field at a time.
        val customerDetailParams = listOf(
            CustomerDetailParam(
                title = passengerName?.title
                    ?: if (passengerName?.firstName == null) accountManagerFacade.getTitle() else "",
                firstName = passengerName?.firstName ?: accountManagerFacade.getFirstName(),
                lastName = passengerName?.lastName ?: accountManagerFacade.getLastName(),
                isETicket = flightBooking.isETicket,
                ticketNumber = flightBooking.ticketNumber,
            )
        )

        // Each !! here throws on a missing field. displayButton catches the exception, logs it and
        // hides the button.
        val bookingReferenceParam = BookingReferenceParam(
            referenceId = flightBooking.bookingReference!!,
            companyId = flightBooking.companyId!!,
        )

        val flightDetailsParam = FlightDetailsParam(
            boardingAirportCode = AirportCode(flightBooking.departureAirportCode!!),
            boardingDateTime = flightBooking.departureDate.toLocalDateTime(),
            disembarkingAirportCode = AirportCode(flightBooking.arrivalAirportCode!!),
            bookingStatusCode = flightBooking.bookingStatusCode!!,
            carrierCode = flightBooking.carrier.getCarrierCode()!!,
            flightNumber = flightBooking.carrier.getFlightNumber()!!,
        )

        // Set from the negation of isAfterCheckInOpenTime and passed as
        // isDepartureMoreThan24HoursAway.
        val isWithoutPID = flightBooking.isAfterCheckInOpenTime.not()

        return OnlineCheckInData(
            passengers = customerDetailParams,
            flightDetails = flightDetailsParam,
            booking = bookingReferenceParam,
            isDepartureMoreThan24HoursAway = isWithoutPID,
            isCheckInOpen = featureFlags.isCheckInOpen,
            isAreaOpenCheckIn = featureFlags.isCheckInOpen.not() && isDepartureWithinThreshold(
                flightBooking.departureDate
            ),
            isWithinEU = true
        )
    }

    private fun mapToRightToFlyData(nextBooking: FlightBooking): RightToFlyData? {
        val bookingReference: String? = nextBooking.bookingReference
        val departureAirportCode: String? = nextBooking.departureAirportCode
        val arrivalAirportCode: String? = nextBooking.arrivalAirportCode
        val carrierCode: String? = nextBooking.carrier.getCarrierCode()?.value
        val flightNumber: String? = nextBooking.carrier.getFlightNumber()?.value

        // Departure and arrival codes are wrapped the same way, so equal codes can be compared by
        // allDistinct. A null flight number, for example, makes contains(null) true.
        val requiredFieldsAndPair = listOf<Any?>(
            bookingReference,
            departureAirportCode?.let(::AirportCode),
            arrivalAirportCode?.let(::AirportCode),
            carrierCode?.let(::CarrierCode),
            flightNumber?.let(::FlightNumber)
        )

        // The RightToFlyData is built only when the five values are present and pairwise
        // different. A missing or duplicate value returns null and hides the button.
        return if (!requiredFieldsAndPair.contains(null) && requiredFieldsAndPair.allDistinct()) {
            // The !! here cannot throw, because the null check above already passed. Airport and
            // city names are passed through even when null.
            RightToFlyData(
                bookingReference = bookingReference!!,
                originAirport = Airport(
                    departureAirportCode!!,
                    nextBooking.departureAirportName,
                    nextBooking.departureCityName,
                ),
                destinationAirport = Airport(
                    arrivalAirportCode!!,
                    nextBooking.arrivalAirportName,
                    nextBooking.arrivalCityName,
                ),
                boardingTime = nextBooking.departureDate.toLocalDateTime(),
                carrierCode = CarrierCode(carrierCode!!),
                flightNumber = FlightNumber(flightNumber!!),
                flightId = nextBooking.flightId
            )
        } else null
    }

    /**
     * Called only right before reducing to Visible, so the event is logged each time an evaluation
     * shows the button.
     */
    private fun trackGetReadyToFlyOverlay() {
        analyticsManager.logEvent(
            AnalyticsKey.SECTION.contextDataKey,
            mapOf(
                AnalyticsKey.OVERLAY_MESSAGE.contextDataKey to "App: Home: Get Ready To Fly"
            ),
            adobeAnalyticsGlobalDataProvider.getAttributes()
        )
    }

    private fun trackWarningClick() {
        trackInteraction.trackInteraction(AppSection.HOME, AnalyticsKey.RTF_WARNING_ON_CLICK.contextDataKey)
    }

    private fun isDepartureWithinThreshold(departureDate: OffsetDateTime): Boolean {
        // Equivalent to departure < now + threshold. With 72 hours and departure in 48 hours,
        // departure minus 72h is 24 hours ago, so the result is true.
        val offsetDateTime =
            departureDate.minusHours(featureFlags.rightToFlyIdCheckThresholdHours.toLong())
        return offsetDateTime < now()
    }
}
