/*
 * Feeds the bookings screen. It reads the stored booking summary, splits its records into upcoming
 * and past lists, and posts them through LiveData, together with per-reference results, an
 * upcoming flag and a completion signal. Fetch, login and selection calls run the service first
 * and then call loadBookingSummary, which is the single path into postBookingSummary and from
 * there to postBookings and postRecordsByReference. Refresh progress and fetch failures go instead
 * through the Orbit container as State and SideEffect. A reference gets results or errors only
 * after getBookingLiveData has been asked for it.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ba.mobile.connect.ServerServiceEnum
import com.ba.mobile.common.model.bookings.local.BookingRecord
import com.ba.mobile.common.model.bookings.local.BookingSummary
import kotlinx.coroutines.launch
import java.util.LinkedList
import org.orbitmvi.orbit.ContainerHost

internal class BookingsViewModel(
    private val getSinglePNRBooking: GetSinglePnrBooking,
    private val trackScreen: TrackScreenTracker,
    private val refreshAndCheckBookingsForDisruption: BookingUiCallback,
) : ViewModel(), ContainerHost<BookingsViewModel.State, BookingsViewModel.SideEffect> {
    /**
     * Starts with refreshing false; fetchBookings is the only code here that changes it.
     */
    override val container = container<State, SideEffect>(State(false))
    val upcomingBookings = MutableLiveData<Resource<LinkedList<BookingRecord>>>()
    val pastBookings = MutableLiveData<Resource<LinkedList<BookingRecord>>>()
    val completionLiveData = MutableLiveData<Unit?>()
    val hasUpcomingLiveData = MutableLiveData<Boolean?>()

    /**
     * Keys are the references exactly as callers passed them; matching against records ignores
     * case.
     */
    private val bookingLiveDataByReference = HashMap<String, MutableLiveData<Resource<BookingRecord>>>()

    /**
     * Creates the LiveData on first request, which also enrols that reference for later posts.
     */
    fun getBookingLiveData(bookingReference: String) = bookingLiveDataByReference.getOrPut(bookingReference) { MutableLiveData() }

    fun loadBookingSummary() {
        val bookingSummary = BookingStore.getBookingActions().bookingSummary
        // Having no stored summary at all counts as no bookings. When throttled, the screen view
        // is tracked and a throttling message key is used instead.
        if (bookingSummary == null) {
            postError(Throwable(
                if(isThrottled()) {
                    trackScreen.track(AppSection.MY_BOOKINGS, AppScreen.MY_BOOKINGS_NOFLIGHTS_THROTTLING)
                    "BOOKINGS_EMPTY_THROTTLING_ERROR"
                }
                else NO_BOOKINGS_MESSAGE
            ))
            return
        }

        val bookings = BookingManager.getInstance().getUpcomingBookings()
        // Reports whether any upcoming booking exists before the summary is posted.
        hasUpcomingLiveData.postValue(bookings.any())
        postBookingSummary(Resource.success(bookingSummary))
    }

    /**
     * Initialises loading a single booking based on booking reference and passenger names
     */
    fun loginPNR(bookingReference: String, firstName: String, lastName: String) {
        // Runs on viewModelScope, so the work is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            try {
                // Marks the reference as loading first, which registers its LiveData so that the
                // later summary post can reach it.
                getBookingLiveData(bookingReference).postValue(Resource.loading(null))
                getSinglePNRBooking.invoke(firstName, lastName, bookingReference)
                loadBookingSummary()
            } catch (t: Throwable) {
                // Any failure from the fetch or the summary marks both lists and every registered
                // reference as failed.
                postError(t)
            }
        }
    }

    /** The list is on screen: it gets the bookings stored so far. */
    fun onBookingsListReady() = loadBookingSummary()

    /**
     * Fetches the customer's bookings, then posts them; a failed fetch becomes a
     * BookingDetailsError.
     */
    fun fetchBookings(uiDecoupler: Any) = intent {
        // refreshing is set true for the fetch and set back to false only after the result has
        // been handled.
        reduce { state.copy(refreshing = true) }
        when (val result = refreshAndCheckBookingsForDisruption.invoke(uiDecoupler)) {
            is BookingUiCallback.BookingResult.ServiceError -> postSideEffect(SideEffect.BookingDetailsError(result.errorMessage))
            is BookingUiCallback.BookingResult.BookingError -> postSideEffect(SideEffect.BookingDetailsError(result.reason))
            BookingUiCallback.BookingResult.Completed -> loadBookingSummary()
        }
        reduce { state.copy(refreshing = false) }
    }

    /** Reloads the chosen booking by its reference and passenger name. */
    fun onBookingSelected(booking: BookingRecord) = intent {
        val name = booking.mobilePassenger?.passengerName
        try {
            // A booking without a passenger name passes null names to the fetch.
            getSinglePNRBooking.fetchBooking(name?.firstName, name?.lastName, booking.bookingReference?.referenceID)
            loadBookingSummary()
        } catch (t: Throwable) {
            // Failures go out as a one-off side effect rather than as LiveData errors; a throwable
            // without a message shows the no-bookings text.
            postSideEffect(SideEffect.BookingDetailsError(t.message ?: NO_BOOKINGS_MESSAGE))
        }
    }

    /** A disrupted booking's tag brings its latest details, as selecting it does. */
    fun onBookingTagTapped(booking: BookingRecord) = onBookingSelected(booking)

    /** Managing a booking on the web may change it, so the next refresh fetches the bookings again. */
    fun onManageBookingOpened() {
        clearCache(ServerServiceEnum.GET_NEXTX_BOOKINGS)
        clearCache(ServerServiceEnum.GET_BOOKING)
    }

    /**
     * Splits the bookings into two lists by their first flight segment, sorts each list and posts them.
     * Bookings without a flight segment are left out.
     *
     * @param bookingRecords list of bookings
     */
    fun postBookings(bookingRecords: List<BookingRecord>) {
        val sortedSegments = LinkedList<BookingRecord>()
        val sortedUpcomingBookings = LinkedList<BookingRecord>()

        // Example: one past, one upcoming and one segment-less booking give one record in each
        // list, and the third is dropped.
        val segmentBookingPairs = bookingRecords.map { it to it.firstFlightSegment }
        for ((bookingRecord, segment) in segmentBookingPairs) {
            segment?.let {
                if (BookingManager.isPast(it)) {
                    sortedSegments.add(bookingRecord)
                } else {
                    sortedUpcomingBookings.add(bookingRecord)
                }
            }
        }
        // Each list is sorted on its own, with its own BookingManager comparator.
        sortedSegments.sortWith(BookingManager.getInstance().FirstSegmentDescComparator())
        sortedUpcomingBookings.sortWith(BookingManager.getInstance().SegmentDepartureComparator())

        // An empty list is posted as an error resource, not as an empty success, so observers see
        // no bookings as a failure state.
        if (sortedSegments.isNullOrEmpty()) {
            pastBookings.postValue(Resource.fromThrowable(Throwable(NO_BOOKINGS_MESSAGE)))
        } else {
            pastBookings.postValue(Resource.success(sortedSegments))
        }

        // Unlike the past list, an empty upcoming list can carry the throttling message and track
        // the throttling screen.
        if (sortedUpcomingBookings.isNullOrEmpty()) {
            val errorMessage = if (isThrottled()) {
                trackScreen.track(
                    AppSection.MY_BOOKINGS,
                    AppScreen.MY_BOOKINGS_NOFLIGHTS_THROTTLING
                )
                "BOOKINGS_EMPTY_THROTTLING_ERROR"
            }
            else NO_BOOKINGS_MESSAGE
            upcomingBookings.postValue(Resource.fromThrowable(Throwable(errorMessage)))
        } else {
            upcomingBookings.postValue(Resource.success(sortedUpcomingBookings))
        }
    }

    fun postRecordsByReference(bookingRecords: List<BookingRecord>?) {
        // Only references already registered are visited; records for other references are ignored
        // here.
        for (bookingReference in bookingLiveDataByReference.keys) {
            var bookingLiveData: MutableLiveData<Resource<BookingRecord>>? = null
            var bookingRecord: BookingRecord? = null
            if (bookingRecords != null) {
                bookingLiveData = bookingLiveDataByReference.get(bookingReference)
                for (record in bookingRecords) {
                    // The match is case-insensitive, so a key abc123 finds record ABC123. Every
                    // record is expected to have a bookingReference, since a null one throws.
                    if (bookingReference.equals(record.bookingReference!!.referenceID, ignoreCase = true)) {
                        bookingRecord = record
                        break
                    }
                }
            }
            // With null records nothing is posted for any reference; each one only logs a warning.
            if (bookingLiveData != null) {
                if (bookingRecord != null) {
                    bookingLiveData.postValue(Resource.success(bookingRecord))
                } else {
                    bookingLiveData.postValue(Resource.fromThrowable(Throwable(NO_BOOKINGS_MESSAGE)))
                }
            } else {
                // We should never get to this point,but just in case :)
                AppLogger.warn("WARNING: We should never get to this point.")
            }
        }
    }

    fun postError(throwable: Throwable) {
        upcomingBookings.postValue(Resource.fromThrowable(throwable))
        pastBookings.postValue(Resource.fromThrowable(throwable))

        // The same throwable reaches both lists and every registered reference.
        for (liveData in bookingLiveDataByReference.values) {
            liveData.postValue(Resource.fromThrowable(throwable))
        }
    }

    fun postBookingSummary(bookingSummaryResource: Resource<BookingSummary>) {
        val bookingSummary: BookingSummary? = bookingSummaryResource.data
        val responseIsEmpty = bookingSummary == null || bookingSummary.bookingRecords.isEmpty()
        // Status is compared as the string SUCCESS. A successful summary that is null or has no
        // records becomes the no-bookings error.
        if (bookingSummaryResource.status == "SUCCESS" && responseIsEmpty) {
            postError(Throwable(NO_BOOKINGS_MESSAGE))
        } else {
            // Every other case needs non-null data, since data is read with a non-null assertion.
            postRecordsByReference(bookingSummaryResource.data!!.bookingRecords)
            postBookings(bookingSummaryResource.data!!.bookingRecords)
        }
        // Completion is signalled in both branches, after the results are posted.
        completionLiveData.postValue(Unit)
    }

    fun isThrottled(): Boolean {
        return ThrottleChecker.isThrottled()
    }

    companion object {
        /**
         * Shared message for every no-bookings and not-found case above.
         */
        private const val NO_BOOKINGS_MESSAGE = "NO BOOKINGS FOUND"
    }

    /**
     * refreshing tells the view whether fetchBookings is still running.
     */
    data class State(val refreshing: Boolean)

    sealed interface SideEffect {
        /**
         * A one-off error carrying the text to show.
         */
        data class BookingDetailsError(val message: String) : SideEffect
    }
}
