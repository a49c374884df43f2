/*
 * A view model that turns the next booking for one flight into the screen's state. The container's
 * setup block reads the flight id from saved state and loads the booking on each subscription, and
 * refreshData runs that same load on demand. refreshBookingInformation fetches the booking,
 * handleRealTimeData decides whether live flight data is passed along, and buildVisibleState
 * reduces the result to Visible or Empty. flightId is lateinit and set only in that setup block,
 * so any load needs that block to have run first.
 */
package com.ba.mobile.flightbookings.bookinginformation.presentation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import unnamed.BookingInformation
import unnamed.BookingInformationTranslationService
import unnamed.AircraftDataHelperFacade
import unnamed.ContainerHost
import unnamed.ContainerScope
import unnamed.Container
import unnamed.NextBookingRepository
import unnamed.RealTimeData
import unnamed.container
import unnamed.intent
import unnamed.reduce
import unnamed.repeatOnSubscription

@Suppress("EXPERIMENTAL_API_USAGE")
class BookingInformationViewModel(
    private val bookingInformationTranslationService: BookingInformationTranslationService,
    private val aircraftDataHelperFacade: AircraftDataHelperFacade,
    private val nextBookingRepository: NextBookingRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel(), ContainerHost<BookingInformationViewModel.ViewState, Nothing> {

    companion object

    /**
     * Empty covers a missing booking, reference or operator code, while Visible holds the
     * translated texts plus "--" placeholders.
     */
    sealed interface ViewState {
        object Empty : ViewState
        data class Visible(
            val bookingReference: String,
            val operatedBy: String,
            val numberOfStops: Int?,
            val flightDuration: String,
            val aircraftDisplayName: String,
            val ticketNumber: String
        ) : ViewState
    }

    // Reads the flight id once, then reloads the booking on every subscription
    override val container: Container<ViewState, Nothing> =
            container(ViewState.Empty) {
                // The !! makes a missing FlightId entry throw here rather than leave a null flight
                // id for later loads.
                flightId = savedStateHandle.get<String>("FlightId")!!
                repeatOnSubscription { refreshBookingInformation() }
            }

    /**
     * Assigned only in the container setup, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var flightId: String

    /**
     * Goes through the same load as a subscription, so a manual refresh ends in the same Empty or
     * Visible outcome.
     */
    fun refreshData() = intent(registerIdling = false) { refreshBookingInformation() }

    private suspend fun ContainerScope<ViewState, Nothing>.buildVisibleState(
        bookingInformation: BookingInformation,
        rtadFlight: RealTimeData.Flight?
    ) = reduce {
        val reference = bookingInformation.reference()

        // A missing reference or operator code yields Empty instead of a partly filled Visible
        // state.
        if (reference.isNullOrEmpty()) return@reduce ViewState.Empty

        val operator = bookingInformation.operatingCarrier().code()

        if (operator.isNullOrEmpty()) return@reduce ViewState.Empty

        val translatedReference = bookingInformationTranslationService.translateReference(bookingInformation.reference())
        val translatedOperator = bookingInformationTranslationService.translateOperator(
            bookingInformation.operatingCarrier().code()!!
        )
        // Stays null without live flight data, so the view gets no stop count rather than zero.
        val numberOfStops = rtadFlight?.numberOfStops()
        // A booking with no duration shows "--", and so does one with no ticket number.
        val flightDuration = bookingInformation.duration()?.let {
            bookingInformationTranslationService.translateDuration(bookingInformation.duration())
        } ?: "--"
        val aircraftDisplayName = aircraftDataHelperFacade.displayName(rtadFlight?.aircraftCode())
        val ticketNumber = bookingInformation.ticketNumber() ?: "--"

        ViewState.Visible(
            bookingReference = translatedReference,
            operatedBy = translatedOperator,
            numberOfStops = numberOfStops,
            flightDuration = flightDuration,
            aircraftDisplayName = aircraftDisplayName,
            ticketNumber = ticketNumber
        )
    }

    private suspend fun ContainerScope<ViewState, Nothing>.handleRealTimeData(
        bookingInformation: BookingInformation,
        realTimeData: RealTimeData
    ) {
        // Loading and None both build from the booking alone, so its fields appear while live data
        // is absent.
        when (realTimeData) {
            is RealTimeData.Loading -> buildVisibleState(bookingInformation, null)
            RealTimeData.None -> buildVisibleState(bookingInformation, null)
            is RealTimeData.Flight -> buildVisibleState(bookingInformation, realTimeData)
        }
    }

    private suspend fun ContainerScope<ViewState, Nothing>.refreshBookingInformation() {
        val nextBooking = nextBookingRepository.next(flightId)

        // A null booking resets the state to Empty, replacing any Visible state from an earlier
        // load.
        if (nextBooking != null) {
            handleRealTimeData(nextBooking.bookingInformation(), nextBooking.realTimeData())
        } else {
            reduce { ViewState.Empty }
        }
    }
}
