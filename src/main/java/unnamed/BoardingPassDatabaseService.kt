/*
 * Suspending contract for boarding passes: load and refresh the stored list, fetch one per
 * booking, and download, save and send them. Fetch and download may yield null.
 */
package unnamed

interface BoardingPassDatabaseService {
    suspend fun loadBoardingPasses(): List<BoardingPass>
    suspend fun refreshBoardingPasses()
    suspend fun fetchBoardingPass(flightBooking: FlightBooking): BoardingPass?
    suspend fun downloadBoardingPassPdf(
        bookingReference: String,
        flightId: String,
        passengerFlightId: String
    ): BoardingPassPdf?

    suspend fun saveBoardingPassPdf(boardingPassPdf: BoardingPassPdf)
    suspend fun sendBoardingPass(flightBooking: FlightBooking, boardingPass: BoardingPass)
}
