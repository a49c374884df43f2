package unnamed

import com.ba.mobile.flightbookings.boardingpass.data.network.response.NewBoardingPassResponse
import java.io.File

/**
 * Boarding passes and their PDFs: issued through the network service, kept in the boarding pass
 * database. BoardingPassRepositoryImpl implements it.
 */
interface BoardingPassRepository {
    suspend fun loadBoardingPasses(): List<BoardingPass>

    suspend fun clearBoardingPasses()

    suspend fun getBoardingPass(flightBooking: FlightBooking): BoardingPass

    suspend fun getBoardingPassResponses(passengerFlightId: String): List<NewBoardingPassResponse>

    suspend fun getBoardingPassPdf(bookingReference: String, flightId: String, passengerFlightId: String): BoardingPassPdf?

    suspend fun uploadBoardingPassPdf(boardingPassPdf: BoardingPassPdf)

    suspend fun downloadBoardingPassPdf(pdfUrl: String, flightId: String): File?

    suspend fun toBoardingPass(flightBooking: FlightBooking): BoardingPass?
}
