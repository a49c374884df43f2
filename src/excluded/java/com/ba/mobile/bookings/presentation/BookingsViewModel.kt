/*
 * Loads the user's bookings from the session, splits them into upcoming and other lists, and
 * publishes them as Resource values through LiveData fields that the UI observes.
 * loadUpcomingBookings reads the session's BookingsResult. It either posts an error to every
 * stream or passes a success Resource to handleResult, which updates the per-reference streams,
 * then the two lists, then posts done. loginPNR runs in viewModelScope: it marks one reference as
 * loading, fetches that booking by reference and passenger name, and then reruns
 * loadUpcomingBookings. Every update goes through postValue, so it may be made off the main
 * thread.
 */
package com.ba.mobile.bookings.presentation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.LinkedList
import unnamed.AnalyticsEvent
import unnamed.AnalyticsScreen
import unnamed.Booking
import unnamed.BookingService
import unnamed.BookingsResult
import unnamed.ContainerFactory
import unnamed.ErrorLogger2
import unnamed.GetSinglePnrBooking
import unnamed.Resource
import unnamed.SessionManager
import unnamed.ThrottleChecker
import unnamed.TrackScreen
import unnamed.UiDecoupler
import unnamed.lu0
import unnamed.ou0
import unnamed.AppSection
import unnamed.AppScreen

class BookingsViewModel(
    private val getSinglePNRBooking: GetSinglePnrBooking,
    private val trackScreen: TrackScreen
) : ViewModel(), ou0<BookingsViewModel.State, Nothing> {

    /**
     * The container starts with refreshing set to false, and nothing in this class changes that
     * State.
     */
    override val container: lu0<State, Nothing> = ContainerFactory.createContainer(this, State(false))

    val upcomingBookings = MutableLiveData<Resource<LinkedList<Booking>>>()
    val otherBookings = MutableLiveData<Resource<LinkedList<Booking>>>()
    val done = MutableLiveData<Unit>()

    val hasActiveBookings = MutableLiveData<Boolean>()

    /**
     * Entries are keyed by the exact string passed to getBookingLiveData. Matching against
     * bookings ignores case, but map lookups do not.
     */
    val bookingsByReference = hashMapOf<String, MutableLiveData<Resource<Booking>>>()


    fun loadUpcomingBookings() {
        val session = SessionManager.getInstance().getBookingsResult()
        // With no BookingsResult in the session, every stream gets an error. When ThrottleChecker
        // reports throttling, the throttling screen is tracked and a throttling message is used
        // instead of NO_BOOKINGS_MESSAGE.
        if (session == null) {
            val errorDesc = when {
                isThrottled() -> {
                    trackScreen.track(
                        AppSection.MY_BOOKINGS,
                        AppScreen.MY_BOOKINGS_NOFLIGHTS_THROTTLING
                    )
                    "BOOKINGS_EMPTY_THROTTLING_ERROR"
                }
                else -> NO_BOOKINGS_MESSAGE
            }

            postError(Throwable(errorDesc))
            // This path returns without posting done; only handleResult posts it.
            return
        } else {
            val bookings = BookingService.getSingleton().upcomingBookings
            // True when at least one upcoming booking from BookingService is active.
            val areAll = bookings.any {
                it.isActive
            }
            hasActiveBookings.postValue(areAll)
            val result = Resource.success(session)
            handleResult(result)
        }
    }

    /**
     * Loads the PNR booking for the given passenger, then refreshes the bookings
     */
    fun loginPNR(uiDecoupler : UiDecoupler.Handler, bookingReference: String, firstName: String, lastName: String) {
        viewModelScope.launch {
            // Any exception from marking the reference as loading, from the fetch or from the
            // reload is caught here. It is posted as an error to all streams, which replaces the
            // loading state set just before.
            runCatching {
                getBookingLiveData(bookingReference).postValue(Resource.loading(null))
                getSinglePNRBooking.invoke(uiDecoupler,  firstName, lastName, bookingReference)
                loadUpcomingBookings()
            }.onFailure {
                postError(it)
            }
        }
    }

    private fun postBookings(bookings: List<Booking>) {
        val upcomingList = LinkedList<Booking>()
        val otherList = LinkedList<Booking>()

        // Bookings whose departureDate() is null go into neither list.
        bookings.map { booking ->
            booking to booking.departureDate()
        }.forEach { pair ->
            val departureDate = pair.second
            if (departureDate != null) {
                when {
                    BookingService.isUpcoming(departureDate) -> {
                        upcomingList.add(pair.first)
                    }
                    else -> otherList.add(pair.first)
                }
            }
        }

        upcomingList.sortWith(BookingService.getSingleton().UpcomingComparator())
        otherList.sortWith(BookingService.getSingleton().OtherComparator())

        // An empty upcoming list is posted as an error with NO_BOOKINGS_MESSAGE, never as an empty
        // success. Throttling is checked only for the other list.
        when (upcomingList.isEmpty()) {
            true -> {
                val resource = Resource.error<LinkedList<Booking>>(Throwable(NO_BOOKINGS_MESSAGE))
                upcomingBookings.postValue(resource)
            }
            false -> {
                val resource = Resource.success(upcomingList)
                upcomingBookings.postValue(resource)
            }
        }

        when (otherList.isEmpty()) {
            true -> {
                val errorDesc = when {
                    isThrottled() -> {
                        trackScreen.track(
                            AppSection.MY_BOOKINGS,
                            AppScreen.MY_BOOKINGS_NOFLIGHTS_THROTTLING
                        )
                        "BOOKINGS_EMPTY_THROTTLING_ERROR"
                    }
                    else -> NO_BOOKINGS_MESSAGE
                }
                val resource = Resource.error<LinkedList<Booking>>(Throwable(errorDesc))
                otherBookings.postValue(resource)
            }
            false -> {
                val resource = Resource.success(otherList)
                otherBookings.postValue(resource)
            }
        }
    }

    /**
     * For each registered reference, posts the booking whose reference matches ignoring case, or
     * an error if none matches. If bookings is null or no reference is registered, liveData stays
     * null and a warning is logged.
     */
    private fun updateBookingsByReference(bookings: List<Booking>?) {
        var liveData : MutableLiveData<Resource<Booking>>? = null
        var selectedBooking : Booking? = null
        for (key in bookingsByReference.keys) {
            if (bookings != null) {
                liveData = bookingsByReference[key]
                selectedBooking = bookings.find {
                    key.equals(it.reference()!!.value(), ignoreCase = true)
                }
                if (selectedBooking != null) {
                    liveData!!.postValue(Resource.success(selectedBooking!!))
                } else {
                    liveData!!.postValue(Resource.error(Throwable(NO_BOOKINGS_MESSAGE)))
                }
            }
        }

        if (liveData == null) {
            ErrorLogger2.warn("WARNING: We should never get to this point.")
        }
    }

    /**
     * getOrPut returns the same LiveData for every call with the same reference, so a screen can
     * observe it before loginPNR fills it.
     */
    fun getBookingLiveData(bookingReference: String ) : MutableLiveData<Resource<Booking>> {
        return bookingsByReference.getOrPut(bookingReference) { MutableLiveData() }
    }


    /**
     * Clears the data and sets the error state
     */
    private fun postError(error: Throwable) {
        upcomingBookings.postValue(Resource.error(error))
        otherBookings.postValue(Resource.error(error))

        // Per-reference streams get the same error, so a screen waiting on one booking leaves its
        // loading state.
        bookingsByReference.values.forEach { it.postValue(Resource.error(error)) }
    }


    private fun handleResult(result: Resource<BookingsResult>) {
        // True when the list is empty or when data or bookings is null. A SUCCESS status with such
        // a result is turned into a NO_BOOKINGS_MESSAGE error. Any other status, or a non-empty
        // list, goes to the else branch.
        val hasBookings = result.data()?.bookings()?.isEmpty() ?: true
        when {
            result.status() == "SUCCESS" && hasBookings -> {
                postError(Throwable(NO_BOOKINGS_MESSAGE))

            }
            else -> {
                updateBookingsByReference(result.data()!!.bookings())
                postBookings(result.data()!!.bookings())
            }
        }
        // Posted after either branch, so observers can stop a refresh indicator whatever the
        // outcome.
        done.postValue(Unit)
    }

    private fun isThrottled() = ThrottleChecker.isThrottled()

    data class State(val refreshing: Boolean)

    companion object {

        const val NO_BOOKINGS_MESSAGE = "NO BOOKINGS FOUND"
    }
}
