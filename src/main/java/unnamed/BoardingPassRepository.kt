package unnamed

import com.ba.mobile.flightbookings.boardingpass.data.network.response.NewBoardingPassResponse
import java.io.File
import kotlinx.coroutines.runBlocking

/**
 * Boarding passes and their PDFs: issued through the network service, kept in the boarding pass
 * database. BoardingPassRepositoryImpl implements it.
 */
interface BoardingPassRepository {
    suspend fun loadBoardingPasses(): List<BoardingPass>

    /** The stored passes, for callers outside a coroutine (the older boarding-pass list). */
    fun getBoardingPasses(): List<BoardingPass> = runBlocking { loadBoardingPasses() }

    suspend fun clearBoardingPasses()

    suspend fun getBoardingPass(flightBooking: FlightBooking): BoardingPass

    suspend fun getBoardingPassResponses(passengerFlightId: String): List<NewBoardingPassResponse>

    suspend fun getBoardingPassPdf(bookingReference: String, flightId: String, passengerFlightId: String): BoardingPassPdf?

    suspend fun uploadBoardingPassPdf(boardingPassPdf: BoardingPassPdf)

    suspend fun downloadBoardingPassPdf(pdfUrl: String, flightId: String): File?

    suspend fun toBoardingPass(flightBooking: FlightBooking): BoardingPass?

    companion object {
        @Volatile
        private var instance: BoardingPassRepository? = null

        /** The one store that the app's component builds. */
        @JvmStatic
        fun getInstance(): BoardingPassRepository = checkNotNull(instance) { "boarding pass store not built yet" }

        @JvmStatic
        fun setInstance(repository: BoardingPassRepository) {
            instance = repository
        }
    }
}
