package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary
import com.ba.mobile.common.model.bookings.network.NetworkBookingSummary

/**
 * Migration task for stored bookings.
 *
 * The stored booking summary is encrypted and saved to the bookings store,
 * and the first booking's passenger is saved when the store is not ready yet.
 */
class PnrMigrationTask(
    private val bookingsDataStore: CheckInSession,
    private val encryptor: Encryptor<BookingSummary>,
    private val dataStoreManagerBlocking: DataStoreManagerBlocking
) : BookingsVersionStore {

    override val version = 1
    private var status: BookingMapper = BookingMapper

    override fun migrate() {
        val bookingsJsonString = dataStoreManagerBlocking.getString("BOOKINGS", "")

        try {
            // A null result skips the migration and writes nothing.
            val oldBookings: NetworkBookingSummary? =
                JsonMapper.deserializeObject(bookingsJsonString, NetworkBookingSummary::class.java)

            oldBookings?.let { networkBookings ->
                val summary = status.toBookingSummary(networkBookings)

                // The return value of encrypt is not used; the same summary object is stored next.
                encryptor.encrypt(summary)
                bookingsDataStore.bookingSummary = summary
                // Only the first record's passenger is taken, and only when the store is not
                // ready, so an existing passenger is left alone.
                if (summary.bookingRecords.isNotEmpty() && !bookingsDataStore.isReady) {
                    val firstBookingRecord = summary.bookingRecords.first()
                    val passenger = firstBookingRecord.mobilePassenger
                    passenger?.let { bookingsDataStore.setPassenger(it) }
                }
            }
        } catch (exception: Exception) {
            // Exceptions are logged and swallowed, so a failed migration does not stop its caller.
            Logger.log(
                "PNR Migration failed! Exception: %s",
                exception.message
            )
        }
    }
}
