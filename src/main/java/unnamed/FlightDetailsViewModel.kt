/*
 * Turns a booking's boarding status into the flight-details screen state. When the Orbit container
 * is subscribed, it reads the flight id from saved state and collects login states. Each login
 * state triggers a reload, which builds either a `VisibleState` or an `EmptyState`. `refreshData`
 * runs the same reload on demand. A separate `LiveData` for the landing strip header is fed
 * through `setBooking` and is independent of the container state.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ba.mobile.BritishAirwaysApplication
import kotlinx.coroutines.flow.collectLatest
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

class FlightDetailsViewModel(
    private val flightDetailsTranslationTextService: FlightDetailsTranslationTextService,
    private val loggedInStateRepository: LoggedInStateRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<FlightDetailsViewModel.State, Nothing> {

    /** Made by a fragment's own factory (the landing strip's signed-in header), from the application component. */
    constructor(savedStateHandle: SavedStateHandle) : this(
        FlightDetailsTexts(BritishAirwaysApplication.getInstance().applicationContext),
        ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().applicationContext,
            LandingPageDataProvider.Services::class.java).getLoginStates(),
        ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().applicationContext,
            CheckinApplicabilityCache.AppComponentProvider::class.java).store,
        savedStateHandle,
    )

    override val container: Container<State, Nothing> =
        container<State, Nothing>(State.EmptyState) {
            // `!!` throws if the saved state has no "FlightId", so the screen must be opened with
            // that argument. This assignment must come before any refresh reads `flightId`.
            flightId = savedStateHandle.get<String>("FlightId")!!
            // Collection runs only while the state has a subscriber. `collectLatest` cancels a
            // reload still in progress when a newer login state arrives.
            repeatOnSubscription {
                loggedInStateRepository.loginState.collectLatest {
                    refreshFlightDetails()
                }
            }
        }

    /**
     * Reading this before the container's create block has assigned it throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var flightId: String

    /**
     * This is kept apart from the Orbit state; only `setBooking` writes it.
     */
    private val details = MutableLiveData<FlightDetailsModel>()

    /** The landing strip's signed-in header: the parts of the booking's line; no booking, no line. */
    fun setBooking(booking: DigitalBagTagModel?) {
        // A null booking sets a null value rather than leaving the previous model.
        details.value = booking?.let { FlightDetailsModel.of(it) }
    }

    fun getDetails(): LiveData<FlightDetailsModel> = details

    private suspend fun Syntax<State, Nothing>.handleNextFlight(nextFlight: NextBookingResponse) {
        // Only a `Success` result passes real-time data on. Any other result builds the state from
        // the booking alone, so times and via city drop out.
        when (val realTimeData = nextFlight.realTimeData) {
            is FlightTimesResult.Success -> buildNextFlightState(nextFlight, realTimeData)
            else -> buildNextFlightState(nextFlight, null)
        }
    }

    /**
     * Runs inside an Orbit intent so that `reduce` can be used.
     */
    fun refreshData() = intent {
        refreshFlightDetails()
    }

    private suspend fun Syntax<State, Nothing>.refreshFlightDetails() {
        // A null boarding status resets the screen to `EmptyState`, clearing any earlier flight.
        nextBookingRepository.loadBoardingStatus(flightId)?.let {
            handleNextFlight(it)
        } ?: reduce { State.EmptyState }
    }

    private suspend fun Syntax<State, Nothing>.buildNextFlightState(
        nextFlight: NextBookingResponse,
        realTimeData: FlightTimesResult.Success?
    ) {
        val flightBooking = nextFlight.booking
        // An actual arrival wins over an estimate. With neither, or with no real-time data, this
        // is null and no relative arrival text is shown.
        val estimatedArrival =
            realTimeData?.actualArrivalDateTime
                ?: realTimeData?.estimatedArrivalDateTime

        reduce {
            // The cabin is hidden for a downgraded flight. A carrier without a code gives an empty
            // string rather than null.
            State.VisibleState(
            cabinName = flightBooking.cabinName.takeIf { !flightBooking.isFlightDowngraded },
            carrierInfo = flightBooking.carrier.getCarrierCode()?.value.orEmpty(),
            viaCityCode = realTimeData?.viaCityCode?.let {
                flightDetailsTranslationTextService.formatViaCity(it)
            },
            departureCityName = flightBooking.departureCityName.orEmpty(),
            departureAirport = flightDetailsTranslationTextService.formatAirport(
                flightBooking.departureAirportCode,
                flightBooking.departureAirportName
            ),
            departureTerminal = flightBooking.departureTerminal?.let {
                flightDetailsTranslationTextService.formatTerminal(
                    it
                )
            },
            departureScheduledDate =
            DateFormatter.formatDayMonthYear(nextFlight.departureTime.toLocalDateTime()),
            departureScheduledTime =
            flightDetailsTranslationTextService.formatScheduledTime(nextFlight.departureTime.toLocalDateTime()),
            departureStatus = run {
                // Once an actual departure time exists, "--" replaces the relative text; with no
                // estimated departure the text stays null.
                val actualOrEstimatedTimeText = if (realTimeData?.actualDepartureDateTime != null) "--"
                else realTimeData?.estimatedDepartureDateTime?.let {
                    // Compares the scheduled departure with the estimated one to produce the
                    // relative text.
                    RelativeDateFormatter.formatRelativeDate(
                        nextFlight.departureTime.toLocalDateTime(),
                        it.toLocalDateTime()
                    )
                }
                // The booking's own cancel and delay flags take precedence over the real-time
                // status inside `resolveStatus`.
                resolveStatus(nextFlight, realTimeData?.departureStatus, actualOrEstimatedTimeText)
            },
            arrivalCityName = flightBooking.arrivalCityName.orEmpty(),
            arrivalAirport = flightDetailsTranslationTextService.formatAirport(
                flightBooking.arrivalAirportCode, flightBooking.arrivalAirportName
            ),
            arrivalTerminal = flightBooking.arrivalTerminal?.let {
                flightDetailsTranslationTextService.formatTerminal(it)
            },
            arrivalScheduledDate =
            DateFormatter.formatDayMonthYear(nextFlight.arrivalTime.toLocalDateTime()),
            arrivalScheduledTime =
            flightDetailsTranslationTextService.formatScheduledTime(nextFlight.arrivalTime.toLocalDateTime()),
            arrivalStatus = run {
                // Unlike departure, an actual arrival time still yields relative text instead of
                // "--".
                val actualOrEstimatedTimeText =
                    estimatedArrival?.let {
                        RelativeDateFormatter.formatRelativeDate(
                            nextFlight.arrivalTime.toLocalDateTime(),
                            estimatedArrival.toLocalDateTime()
                        )
                    }
                resolveStatus(nextFlight, realTimeData?.arrivalStatus, actualOrEstimatedTimeText)
            },
        )
        }
    }

    /**
     * Text and colour category both derive from the same `RtadStatus`, so they stay consistent.
     */
    private fun createStatus(
        status: RtadStatus,
        actualOrEstimateTimeText: String?
    ): Status = Status(
        statusText = flightDetailsTranslationTextService.statusText(status),
        actualOrEstimateTimeText = actualOrEstimateTimeText,
        disruptionStatus = toDisruptionStatus(status)
    )

    /**
     * Only `CANCELLED` and `DELAYED` count as disruptions; every other status maps to `OnTime`.
     */
    private fun toDisruptionStatus(status: RtadStatus): DisruptionStatus {
        return when (status) {
            RtadStatus.CANCELLED -> DisruptionStatus.Canceled
            RtadStatus.DELAYED -> DisruptionStatus.Delayed
            else -> DisruptionStatus.OnTime
        }

    }

    /**
     * Checks run in this order: booking cancelled, then booking delayed, then real-time `ON_TIME`.
     * A cancelled flight drops the time text. For example, with both flags false and a real-time
     * status of `DELAYED`, or none at all, the result is null and no status is shown.
     */
    private fun resolveStatus(
        nextFlight: NextBookingResponse,
        status: RtadStatus?,
        actualOrEstimateTime: String?
    ): Status? {
        return when {
            nextFlight.isCancelled -> createStatus(RtadStatus.CANCELLED, null)
            nextFlight.isDelayed -> createStatus(RtadStatus.DELAYED, actualOrEstimateTime)
            status == RtadStatus.ON_TIME -> createStatus(RtadStatus.ON_TIME, actualOrEstimateTime)
            else -> null
        }
    }

    /**
     * `EmptyState` is both the initial state and the state after a failed load.
     */
    sealed interface State {

        object EmptyState : State

        /**
         * Nullable fields are left out of the display when absent: cabin, via city, terminals and
         * statuses.
         */
        data class VisibleState(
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
        ) : State

    }

    /**
     * `actualOrEstimateTimeText` is null for cancellations and whenever no estimate exists.
     */
    data class Status(
        val statusText: String,
        val actualOrEstimateTimeText: String?,
        val disruptionStatus: DisruptionStatus
    )

    /**
     * Drives how a status is styled. It is derived only through `toDisruptionStatus`.
     */
    enum class DisruptionStatus {
        OnTime,
        Delayed,
        Canceled
    }

}
