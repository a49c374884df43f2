/*
 * Holds an insertion-ordered set of booking version stores, here containing only a
 * PnrMigrationTask built from the constructor arguments.
 */
package unnamed

import com.ba.mobile.common.model.bookings.local.BookingSummary

class BookingDataStores(
    bookingsDataStore: CheckInSession,
    encryptor: Encryptor<BookingSummary>,
    dataStoreManagerBlocking: DataStoreManagerBlocking,
) {

    val stores: LinkedHashSet<BookingsVersionStore> = linkedSetOf(
        PnrMigrationTask(bookingsDataStore, encryptor, dataStoreManagerBlocking),
    )
}
