package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.text.DateFormat

/**
 * The landing strip's data: the next booked flight (first upcoming booking, first flight of its
 * itinerary), kept up to date from the booking manager's upcoming bookings. Made on the main thread.
 */
class LandingPageDataProvider private constructor() {
    private val booking = MutableLiveData<DigitalBagTagModel?>()

    init {
        BookingManager.getInstance().getUpcomingBookingsLiveData().observeForever { bookings ->
            booking.value = bookings?.firstOrNull()?.let { record ->
                val segment = record.itinerary?.flightSegments?.firstOrNull()
                DigitalBagTagModel(
                    record.bookingReference?.referenceID,
                    segment?.segmentId,
                    segment?.departureDateTimeLocalAsDate?.let { DateFormat.getDateInstance().format(it) },
                )
            }
        }
    }

    fun getBookingLiveData(): LiveData<DigitalBagTagModel?> = booking

    companion object {
        private val INSTANCE by lazy { LandingPageDataProvider() }

        @JvmStatic
        fun getInstance(): LandingPageDataProvider = INSTANCE
    }
}
