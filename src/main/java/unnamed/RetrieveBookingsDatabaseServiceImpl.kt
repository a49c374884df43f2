package unnamed

import com.ba.mobile.flightbookings.upcomingflights.data.model.RetrievedCustomerBookingsData
import com.google.gson.Gson
import java.time.Instant

class RetrieveBookingsDatabaseServiceImpl(
    private val gson: Gson,
    private val dao: RetrieveBookingsDao,
    private val now: () -> Instant
) : BookingsDatabaseService {

    override suspend fun getRetrievedBookingsOrNull(bookingType: BookingTimeframe): CachedValue<RetrievedCustomerBookings>? {
        val retrieveBookings = dao.findByBookingType(bookingType)
        val json = retrieveBookings?.retrieveBookingsJsonData
        // A missing row, a null JSON column and an empty string all count as no cache.
        return if (retrieveBookings == null || json == null || json.isEmpty()) {
            null
        } else {
            // The timestamp is stored in whole seconds, so a save at 12:00:00.900 reads back as
            // 12:00:00.
            CachedValue(
                timestamp = Instant.ofEpochSecond(retrieveBookings.timestamp),
                response = gson.fromJson(json, RetrievedCustomerBookingsData::class.java).toDomain()
            )
        }
    }

    override suspend fun saveRetrievedBookings(
        retrievedCustomerBookings: RetrievedCustomerBookings,
        bookingType: BookingTimeframe
    ) {
        val json = gson.toJson(RetrievedCustomerBookingsData(retrievedCustomerBookings))
        // Seconds are stored to match Instant.ofEpochSecond on read.
        val epochSecond = now().epochSecond
        val entity = RetrieveBookingsEntity(bookingType, json, epochSecond)
        dao.insertRetrieveBookings(entity)
    }
}
