/*
 * Saves booking and customer data into shared legacy stores. saveBookings publishes
 * BookingManager's merged records to BookingStore, queues a worker that may publish the incoming
 * summary itself, then stores its records. Customer summaries are cached and then passed on with
 * AccountManager's stored login and password. Every booking save first reports its summary to
 * ErrorReporter.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary
import com.ba.mobile.connect.xml.sub.MobileCustomerSummary

object SaveBookingsLegacyLogic {
    @JvmStatic
    fun saveBookings(bookingSummary: BookingSummary) {
        ErrorReporter.report(bookingSummary)

        val mergedBookingRecords =
            BookingManager.getInstance().mergeBookings(bookingSummary)
        // Only a non-empty merge result replaces the published summary, wrapped in a new
        // BookingSummary that holds a copy of the records.
        if (mergedBookingRecords != null && mergedBookingRecords.size > 0) {
            val summary = BookingSummary()
            summary.bookingRecords = ArrayList(mergedBookingRecords)
            BookingStore.getBookingActions().bookingSummary = summary
        }
        // This runs on a worker, so its check and any replacement of the published summary may
        // happen after the lines below.
        saveBookingsInBackground(bookingSummary)
        BookingManager.getInstance().storeBookings(bookingSummary.bookingRecords)
    }

    @JvmStatic
    fun saveBookingsInBackground(bookingSummary: BookingSummary) {
        SafeExecutor.runOnWorker { persistIfEligible(bookingSummary) }
    }

    fun persistIfEligible(summary: BookingSummary) {
        ErrorReporter.report(summary)

        // Summaries that hasValidSummary rejects are dropped and leave the store unchanged.
        if (BookingLookup2.hasValidSummary(summary)) {
            BookingStore.getBookingActions().bookingSummary = summary
        }
    }

    @JvmStatic
    fun saveCustomerSummary(customerSummary: MobileCustomerSummary) {
        cacheCustomerSummary(customerSummary)
        saveCustomerCredentials(
            customerSummary,
            AccountManager.getInstance().userLogin2,
            AccountManager.getInstance().password2
        )
    }

    @JvmStatic
    fun cacheCustomerSummary(customerSummary: MobileCustomerSummary) {
        LegacyCustomerStorage.storeCustomerSummary(customerSummary)
    }

    /**
     * Takes a Booking Summary that is expected to have only
     * one booking in it, submits the passenger of its first booking
     * and then saves the summary.
     */
    @JvmStatic
    suspend fun saveSingleBookingToStorage(
        bookingSummary: BookingSummary,
        accountDataHelper: MobileCheckInApi
    ) {
        ErrorReporter.report(bookingSummary)

        if (BookingLookup2.hasValidSummary(bookingSummary)) {
            val checkedInPassengerProfile =
                bookingSummary.bookingRecords.first().mobilePassenger!!
            // Check-in is submitted before storing, so if it throws, the summary is not published.
            accountDataHelper.submitCheckIn(checkedInPassengerProfile)
            BookingStore.getBookingActions().bookingSummary = bookingSummary
        }
    }

    private fun saveCustomerCredentials(
        customerSummary: MobileCustomerSummary,
        username: String?,
        password: String?
    ) {
        AccountManager.getInstance().setCustomerSummary(customerSummary, username, password)
    }
}
