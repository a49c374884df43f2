/*
 * Fetches one booking by reference and passenger name, maps the order into a one-entry booking
 * summary and saves it. A null reference skips everything. The preference flag read before the
 * fetch decides whether the cache is bypassed. It is switched off right after the fetch, so it
 * affects only one retrieval.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary

class GetSinglePNRBookingImpl(
    private val retrieveOrderRepository: BookingRepository2,
    private val saveSinglePNRBookings: SaveSinglePnrBookings,
    private val retrieveOrderPreferences: RetrieveOrderPreferences
): GetSinglePnrBooking {
    override suspend fun fetchBooking(
        firstName: String?,
        lastName: String?,
        bookingReference: String?
    ) {
        bookingReference?.let {
           retrieveOrderAndSaveBooking(
                bookingReference = bookingReference,
                firstName = firstName,
                lastName = lastName
            )
        }
    }

    private suspend fun retrieveOrderAndSaveBooking(
        bookingReference: String,
        firstName: String?,
        lastName: String?,
    ) {
        val baExecutiveClub = retrieveOrderPreferences.isEnabled()
        val retrieveOrder = retrieveOrderRepository.retrieveOrder(
            pnr = bookingReference,
            firstName = firstName.orEmpty(),
            lastName = lastName.orEmpty(),
            ignoreCache = baExecutiveClub
        )
        // The reset runs only after retrieveOrder returns; if that call throws, the flag stays as
        // it was for the next call.
        retrieveOrderPreferences.setEnabled(enable = false)
        val retrievedBooking = BookingRecordMapper.mapToBookingRecord(retrieveOrder.order, firstName, lastName)
        val bookingSummary = BookingSummary(arrayListOf(retrievedBooking))
        saveSinglePNRBookings.save(bookingSummary)
    }
}
