/*
 * Builds the screen state for one booked flight. When the container starts, it reads the flight id
 * from saved state and then reloads the flight each time the logged-in state emits; refreshData
 * runs the same reload on demand. Each reload asks the booking repository for the flight. If there
 * is none, the state becomes Empty. Otherwise any available real-time data is merged with the
 * scheduled data into a Visible state that carries separate departure and arrival statuses. The
 * flight's own cancelled and delayed flags take precedence over the real-time status.
 */
package com.ba.mobile.flightbookings.flightdetails.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.collectLatest
import unnamed.Container
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.FlightDetailsTranslationTextService
import unnamed.FlightRealTimeStatus
import unnamed.FlightRealTimeStatus.CANCELLED
import unnamed.FlightRealTimeStatus.DELAYED
import unnamed.FlightRealTimeStatus.ON_TIME
import unnamed.LoggedInStateRepository
import unnamed.NextBookingRepository
import unnamed.NextFlight
import unnamed.RealTimeState
import unnamed.container
import unnamed.formatDifference
import unnamed.formatTime
import unnamed.intent
import unnamed.reduce
import unnamed.repeatOnSubscription

class FlightDetailsMmfViewModel(
    private val translationTextService: FlightDetailsTranslationTextService,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), ContainerHost<DetailsState, Nothing> {

    override val container: Container<DetailsState, Nothing> = container(DetailsState.Empty) {
        // The saved state must hold a String under "FlightId", or the !! throws. flightId is
        // assigned here, before the first refresh in this block reads it.
        flightId = savedStateHandle.get<String>("FlightId")!!
        // Reload the flight details whenever the logged-in state changes.
        repeatOnSubscription {
            // collectLatest cancels a refresh that is still running when a new logged-in value
            // arrives, so only the newest emission's result is reduced.
            loggedInStateRepository.loggedInState.collectLatest {
                refreshFlightDetails()
            }
        }
    }

    /**
     * Reading this before the container's start block assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var flightId: String

    /**
     * Only CANCELLED and DELAYED get their own values; ON_TIME and every other real-time value map
     * to OnTime.
     */
    private fun FlightRealTimeStatus.toFlightStatus() =
        when (this) {
            CANCELLED -> FlightStatus.Canceled
            DELAYED -> FlightStatus.Delayed
            else -> FlightStatus.OnTime
        }

    private suspend fun processNextFlight(
        scope: ContainerScope<DetailsState, Nothing>,
        nextFlight: NextFlight,
    ) {
        // Only Available carries real-time times and the via code. Unavailable and Unknown both
        // render scheduled data with null real-time data, so any status then comes only from the
        // flight's isCancelled and isDelayed flags.
        when (val realTimeState = nextFlight.realTimeState) {
            RealTimeState.Unavailable -> updateVisibleState(scope, nextFlight, null)
            is RealTimeState.Available -> updateVisibleState(
                scope,
                nextFlight,
                realTimeState
            )
            is RealTimeState.Unknown -> updateVisibleState(scope, nextFlight, null)
        }
    }

    /**
     * Empty is both the initial state and the state shown when the repository returns no flight.
     */
    sealed interface DetailsState {
        object Empty : DetailsState

        data class Visible(
            val cabinName: String?,
            val carrierInfo: String,
            val viaCityCode: String?,
            val departureCityName: String,
            val departureAirport: String,
            val departureTerminal: String?,
            val departureScheduledDate: String,
            val departureScheduledTime: String,
            val departureStatus: Status?,
            val arrivalCityName: String,
            val arrivalAirport: String,
            val arrivalTerminal: String?,
            val arrivalScheduledDate: String,
            val arrivalScheduledTime: String,
            val arrivalStatus: Status?,
        ) : DetailsState
    }

    /**
     * actualOrEstimateTimeText is always null for a cancelled flight and may be null for delayed
     * or on-time flights without real-time times.
     */
    data class Status(
        val statusText: String,
        val actualOrEstimateTimeText: String?,
        val disruptionStatus: FlightStatus,
    )

    enum class FlightStatus {
        OnTime,
        Delayed,
        Canceled,
    }

    /**
     * Cancelled wins over delayed, and delayed wins over a real-time ON_TIME. For example, a
     * flight with isDelayed false and a real-time status of DELAYED falls through every branch and
     * returns null, so no status is shown. A null status with neither flag set also returns null.
     */
    private fun buildStatus(
        nextFlight: NextFlight,
        status: FlightRealTimeStatus?,
        actualOrEstimateTime: String?,
    ): Status? {
        var departureStatus: Status? = null
        if (nextFlight.isCancelled) {
            departureStatus = createStatus(CANCELLED, null)
        } else if (nextFlight.isDelayed) {
            departureStatus = createStatus(DELAYED, actualOrEstimateTime)
        } else if (status == ON_TIME) {
            departureStatus = createStatus(ON_TIME, actualOrEstimateTime)
        }
        return departureStatus
    }

    /**
     * Uses the same reload path as the logged-in subscription, wrapped in an intent so that reduce
     * has a container scope.
     */
    fun refreshData() = intent {
        refreshFlightDetails()
    }

    /**
     * Declared as an extension so that reduce in the empty case targets this container's state.
     */
    private suspend fun ContainerScope<DetailsState, Nothing>.refreshFlightDetails() {
        val nextFlight = nextBookingRepository.getNextFlight(flightId)
        if (nextFlight != null) {
            processNextFlight(this, nextFlight)
        } else {
            reduce { DetailsState.Empty }
        }
    }

    private suspend fun updateVisibleState(
        scope: ContainerScope<DetailsState, Nothing>,
        nextFlight: NextFlight,
        realTimeData: RealTimeState.Available?,
    ) {
        // An actual time is preferred over an estimate. This is null when realTimeData is null or
        // both times are missing, and in that case buildStatus gets no time text.
        val departureTime = realTimeData?.actualDepartureTime ?: realTimeData?.estimatedDepartureTime
        val arrivalTime = realTimeData?.actualArrivalTime ?: realTimeData?.estimatedArrivalTime
        val flight = nextFlight.flight
        scope.reduce {
            // A hidden cabin gives a null cabinName, and missing city names become empty strings.
            // The terminals and the via code are translated only when they are present.
            DetailsState.Visible(
                cabinName = if (!flight.isCabinHidden) flight.cabinName else null,
                carrierInfo = flight.carrier.info,
                viaCityCode = realTimeData?.viaCode?.let { translationTextService.getViaText(it) },
                departureCityName = flight.departureCityName.orEmpty(),
                departureAirport =
                    translationTextService.getAirportText(flight.departureAirportCode, flight.departureAirportName),
                departureTerminal = flight.departureTerminal?.let { translationTextService.getTerminalText(it) },
                departureScheduledDate = formatTime(nextFlight.departureDateTime.toLocalDateTime()),
                departureScheduledTime = translationTextService.getTimeText(nextFlight.departureDateTime.toLocalDateTime()),
                departureStatus = buildStatus(
                    nextFlight,
                    realTimeData?.departureStatus,
                    departureTime?.let {
                        // The scheduled and the actual or estimated times are both converted to
                        // local date-times before being compared.
                        formatDifference(nextFlight.departureDateTime.toLocalDateTime(), departureTime.toLocalDateTime())
                    }),
                arrivalCityName = flight.arrivalCityName.orEmpty(),
                arrivalAirport =
                    translationTextService.getAirportText(flight.arrivalAirportCode, flight.arrivalAirportName),
                arrivalTerminal = flight.arrivalTerminal?.let { translationTextService.getTerminalText(it) },
                arrivalScheduledDate = formatTime(nextFlight.arrivalDateTime.toLocalDateTime()),
                arrivalScheduledTime = translationTextService.getTimeText(nextFlight.arrivalDateTime.toLocalDateTime()),
                arrivalStatus = buildStatus(
                    nextFlight,
                    realTimeData?.arrivalStatus,
                    arrivalTime?.let {
                        formatDifference(nextFlight.arrivalDateTime.toLocalDateTime(), arrivalTime.toLocalDateTime())
                    }),
            )
        }
    }

    /**
     * The displayed text is translated from the raw real-time value, while disruptionStatus uses
     * the reduced three-way mapping.
     */
    private fun createStatus(
        status: FlightRealTimeStatus,
        actualOrEstimateTimeText: String?,
    ) = Status(
        translationTextService.getStatusText(status),
        actualOrEstimateTimeText,
        status.toFlightStatus()
    )
}
