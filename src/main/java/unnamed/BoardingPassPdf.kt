/*
 * Records where a booking passenger's boarding pass PDF is stored, with a creation time.
 */
package unnamed

data class BoardingPassPdf(
    val bookingReference: String,
    val flightId: String,
    val passengerFlightId: String,
    val pdfPath: String,
    val timestamp: Long = System.currentTimeMillis()
)
