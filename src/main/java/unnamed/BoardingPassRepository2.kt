/*
 * Declares suspending operations for boarding passes: loading and clearing them, finding one per
 * booking, downloading and uploading PDFs, and fetching raw pass responses for a passenger flight.
 */
package unnamed

import com.ba.mobile.flightbookings.boardingpass.data.network.response.NewBoardingPassResponse

import java.io.File

interface BoardingPassRepository2 {
    suspend fun loadBoardingPasses(): List<BoardingPass>
    suspend fun clearBoardingPasses()
    /**
     * Unlike toBoardingPass, the result type here is non-null.
     */
    suspend fun getBoardingPassForBooking(flightBooking: FlightBooking): BoardingPass
    suspend fun downloadBoardingPassPdf(
        bookingReference: String,
        flightId: String,
        passengerFlightId: String
    ): BoardingPassPdf?

    suspend fun downloadPdf(pdfUrl: String, flightId: String): File?
    suspend fun getBoardingPassResponses(passengerFlightId: String): List<NewBoardingPassResponse>
    suspend fun toBoardingPass(flightBooking: FlightBooking): BoardingPass?
    suspend fun uploadBoardingPassPdf(boardingPassPdf: BoardingPassPdf)
}
