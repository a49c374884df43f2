/*
 * Stores boarding passes as Gson JSON through one DAO and boarding-pass PDFs through another,
 * converting each to and from domain models. Each pass is keyed by booking reference, flight id
 * and the passenger name from the next-booking repository, so fetching and sending both call that
 * repository. Saving a pass first deletes entries stored more than 31 days ago. The injected clock
 * supplies both the stored timestamp and that cutoff. Refreshing clears only the pass table.
 */
package unnamed

import com.ba.mobile.flightbookings.boardingpass.data.database.model.BoardingPassDataEntity
import com.google.gson.Gson
import java.time.Duration
import java.time.Instant

class BoardingPassDatabaseServiceImpl(
    private val dao: BoardingPassDao2,
    private val pdfDao: BoardingPassDao,
    private val nextBookingRepository: NextBookingRepository,
    private val gson: Gson,
    private val now: () -> Instant
) : BoardingPassDatabaseService {

    override suspend fun loadBoardingPasses(): List<BoardingPass> {
        // A null result from the DAO gives an empty list, not null.
        return dao.getAllBoardingPasses()?.map {
            gson
                .fromJson(it.boardingPassData, BoardingPassDataEntity::class.java)
                .toDomain(it.bookingReference, it.flightId)
        } ?: listOf()
    }

    override suspend fun refreshBoardingPasses() {
        // Stored PDFs are not touched here.
        dao.deleteAll()
    }

    override suspend fun fetchBoardingPass(flightBooking: FlightBooking): BoardingPass? {
        return dao
            .getByKey(flightBooking.createKey())
            ?.let {
                gson
                    .fromJson(it.boardingPassData, BoardingPassDataEntity::class.java)
                    .toDomain(it.bookingReference, it.flightId)
            }
    }

    override suspend fun downloadBoardingPassPdf(
        bookingReference: String,
        flightId: String,
        passengerFlightId: String
    ): BoardingPassPdf? {
        return pdfDao
            .getByKey(
                BoardingPassPdfEntity.buildKey(bookingReference, flightId, passengerFlightId)
            )?.toBoardingPass(bookingReference, flightId, passengerFlightId)
    }

    override suspend fun saveBoardingPassPdf(boardingPassPdf: BoardingPassPdf) {
        pdfDao.insert(BoardingPassPdfEntity.fromBoardingPass(boardingPassPdf))
    }

    override suspend fun sendBoardingPass(
        flightBooking: FlightBooking,
        boardingPass: BoardingPass
    ) {
        val boardingPassEntity = BoardingPassEntity(
            flightBooking.createKey(),
            gson.toJson(boardingPass.toBoardingPassDataEntity()),
            now().epochSecond,
            flightBooking.bookingReference!!,
            flightBooking.flightId
        )

        // Expired rows are removed on each save rather than on a schedule.
        deleteExpired()
        dao.insert(boardingPassEntity)
    }

    private suspend fun FlightBooking.createKey(): String {
        val passengerName = nextBookingRepository.loadPassengerName(this.flightId)
        // The key is a plain concatenation with no separator, so "ABC123", "BA117", "Jane" and
        // "Doe" give "ABC123BA117JaneDoe". A null booking reference or passenger name throws.
        return "${this.bookingReference!!}${this.flightId}${passengerName!!.firstName}${passengerName.lastName}"
    }

    // Removes entries stored longer ago than the retention period
    private suspend fun deleteExpired() {
        // For example, now at epoch second 3,000,000 minus 31 days (2,678,400 seconds) gives a
        // cutoff of 321,600.
        dao.deleteExpired(now().minus(retentionPeriod).epochSecond)
    }

    companion object {
        val retentionPeriod: Duration = Duration.ofDays(31)
    }
}
