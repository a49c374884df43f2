/*
 * Loads one boarding-pass PDF and its matching flight booking into an Orbit state for display.
 * When the container is created, three identifiers are read from SavedStateHandle and passed to
 * loadBoardingPassPdf. That method checks the identifiers, finds the flight booking, asks the
 * boarding-pass repository for the PDF record, turns its path into a local File and reduces the
 * state. Content URIs are copied into the cache directory first. Any exception thrown on the way
 * is turned into errorMessage.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.Syntax

class BoardingPassPdfViewModel(
    private val boardingPassesRepository: BoardingPassRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val analyticsManager: AnalyticsManager,
    private val savedStateHandle: SavedStateHandle,
    private val context: Context
) : ViewModel(), ContainerHost<BoardingPassPdfViewModel.BoardingPassPdfUiState, Unit> {
    /**
     * The block given to container runs the initial load against the default state, where
     * isLoading starts as true.
     */
    override val container: Container<BoardingPassPdfUiState, Unit> = container(BoardingPassPdfUiState()){
        // A missing key gives null here, and loadBoardingPassPdf turns that into an error state.
        val bookingRef = savedStateHandle.get<String>("BOOKING_REFERENCE")
        val flightId = savedStateHandle.get<String>("FLIGHT_ID")
        val storedPassengerFlightId = savedStateHandle.get<String>("PASSENGER_FLIGHT_ID")
        loadBoardingPassPdf(bookingReference = bookingRef, flightId = flightId, passengerFlightId = storedPassengerFlightId)
    }


    private suspend fun Syntax<BoardingPassPdfUiState, Unit>.loadBoardingPassPdf(
        bookingReference: String?,
        flightId: String?,
        passengerFlightId: String?
    ) {
        try {
            // If any one identifier is null, loading ends with a fixed error message and nothing
            // is fetched.
            if (bookingReference == null || flightId == null || passengerFlightId == null) {
                reduce {
                    state.copy(
                        isLoading = false,
                        errorMessage = "Invalid booking reference, flight ID, or passenger flight ID"
                    )
                }
                return
            }

            // Fetch flight booking for metadata
            val flightBooking = nextBookingRepository.getAllFlights().first {
                // first throws when no booking matches both values; the outer catch turns that
                // into errorMessage.
                it.bookingReference == bookingReference && it.flightId == flightId
            }

            val pdf =
                boardingPassesRepository.getBoardingPassPdf(
                    bookingReference,
                    flightId,
                    passengerFlightId
                ) ?: run {
                    Logger.e("Error loading PDF")
                    // Returning here reduces nothing, so the state keeps isLoading true and has no
                    // errorMessage.
                    return
                }

            val pdfPath = pdf.pdfPath
            // Content URIs are copied into the cache directory so they can be opened as a file
            val pdfFile = if (pdfPath.startsWith("content://")) {
                val uri = Uri.parse(pdfPath)
                // The cache name depends only on flightId, so each load for the same flight writes
                // over the same file.
                val outputFile = File(context.cacheDir, "boarding_pass_$flightId.pdf")
                try {
                    // If the resolver returns no stream, nothing is copied but outputFile is still
                    // returned, and the existence check below decides whether it is used.
                    context.contentResolver.openInputStream(uri)?.use { inputStream ->
                        FileOutputStream(outputFile).use { outputStream ->
                            inputStream.copyTo(outputStream)
                        }
                    }
                    outputFile
                } catch (e: IOException) {
                    Logger.log("Error reading URI: ${e.message}")
                    null
                }
            } else {
                // A plain path is used only if a file already exists there.
                File(pdfPath).takeIf { it.exists() }
            }

            // One check covers both branches: a failed copy, a missing copy or a missing file.
            if (pdfFile == null || !pdfFile.exists()) {
                Logger.e("Error loading PDF")
                return
            }

            reduce {
                state.copy(
                    flightBooking = flightBooking,
                    pdfFile = pdfFile,
                    isLoading = false
                )
            }
            analyticsManager.logMessage("Boarding PDF page: PDF data provided", null)
        } catch (e: Throwable) {

            // Failures from either repository and the lookup above end loading with the exception
            // message, or "Unknown error" if there is none.
            reduce {
                state.copy(
                    isLoading = false,
                    errorMessage = e.message ?: "Unknown error"
                )
            }
        }
    }


    /**
     * UI state for the BoardingPassPdfViewModel.
     * - flightBooking: The flight booking matching the selected booking reference and flight.
     * - pdfFile: The downloaded boarding pass PDF.
     * - isLoading: Whether the data is being loaded.
     * - errorMessage: The error message (if any) to display.
     */
    data class BoardingPassPdfUiState(
        val boardingPasses: List<BoardingPass> = emptyList(),
        val flightBooking: FlightBooking? = null,
        val pdfFile: File? = null,
        val isLoading: Boolean = true,
        val errorMessage: String? = null
    )

    companion object
}
