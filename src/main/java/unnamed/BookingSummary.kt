package unnamed

/**
 * The booking records retrieved for the customer (RetrievedCustomerBookings.bookingSummary), as
 * BookingSummaryData stores them and NextBookingRepositoryImpl lists them.
 */
data class BookingSummary(
    val bookingRecords: List<BookingRecord3>,
)
