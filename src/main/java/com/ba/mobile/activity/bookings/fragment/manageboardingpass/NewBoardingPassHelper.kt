/*
 * Finds a passenger's flight-specific id for a booked segment, then uses it either to check
 * whether a boarding pass PDF is already stored or to fetch, download and store a new one. Both
 * public methods run in the caller's lifecycle scope and start with the same lookup: match the
 * segment among all flights by booking reference and segment id, then update check-in data with
 * the passenger's name to get passengerFlightId. Results go back through the nested callbacks, and
 * exceptions are logged and reported as a negative result.
 */
package com.ba.mobile.activity.bookings.fragment.manageboardingpass

import androidx.lifecycle.LifecycleCoroutineScope
import com.ba.mobile.common.model.bookings.local.FlightSegment
import com.ba.mobile.common.model.bookings.local.FullName
import com.ba.mobile.flightbookings.boardingpass.data.network.response.NewBoardingPassResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.BoardingPassPdf
import unnamed.BoardingPassRepository2
import unnamed.FlightBookingRepository
import unnamed.Logger2
import unnamed.NextBookingRepository

class NewBoardingPassHelper(
    private val boardingPassRepository: BoardingPassRepository2,
    private val retrieveCheckInDataUseCase: FlightBookingRepository,
    private val nextBookingRepository: NextBookingRepository,
    private val logger: Logger2
) {
    /**
     * Reports the outcome of downloadNewBoardingPass, and onSuccess carries the passengerFlightId
     * the PDF was stored under.
     */
    interface DownloadCallback {
        fun onSuccess(passengerFlightId: String)
        fun onFailure()
    }

    /**
     * Reports the result of checkIfBoardingPassPdfExists, and passengerFlightId is null when the
     * lookup or the query failed.
     */
    interface ExistsCallback {
        fun onResult(exists: Boolean, passengerFlightId: String?)
    }

    fun checkIfBoardingPassPdfExists(
        lifecycleScope: LifecycleCoroutineScope,
        flight: FlightSegment,
        passengerName: FullName,
        callback: ExistsCallback
    ) {
        lifecycleScope.launch {
            try {
                val allJourneys = nextBookingRepository.getAllFlights()
                // first throws when no journey matches both values, and the catch below turns that
                // into onResult(false, null).
                val matchingJourney = allJourneys.first {
                    it.bookingReference == flight.bookingReference &&
                    it.flightId == flight.segmentId
                }

                // Null name parts are passed as empty strings.
                val journeyWithPassenger =
                    retrieveCheckInDataUseCase.updatePassengerName(
                        matchingJourney,
                        passengerName.title ?: "",
                        passengerName.firstName ?: "",
                        passengerName.lastName ?: "",
                        forceRefresh = true
                    )

                val passengerFlightId = journeyWithPassenger?.passengerCheckInDetails?.passengerFlightId
                // A null journey, null check-in details or null id all count as "no PDF", with no
                // id reported.
                if (passengerFlightId == null) {
                    callback.onResult(false, null)
                    return@launch
                }

                val existingPdf = boardingPassRepository.downloadBoardingPassPdf(
                    flight.bookingReference ?: "",
                    flight.segmentId,
                    passengerFlightId
                )
                // The id is returned even when exists is false.
                callback.onResult(existingPdf != null, passengerFlightId)
            } catch (e: Exception) {
                logger.logException(e, null)
                callback.onResult(false, null)
            }
        }
    }

    /**
     * Runs the same lookup as checkIfBoardingPassPdfExists, then asks for boarding pass responses,
     * downloads the PDF from the first response's link, records it and reports the id. Each early
     * exit calls onFailure.
     */
    fun downloadNewBoardingPass(
        lifecycleScope: LifecycleCoroutineScope,
        flight: FlightSegment,
        passengerName: FullName,
        callback: DownloadCallback
    ) {
        lifecycleScope.launch {
            try {
                val allJourneys = nextBookingRepository.getAllFlights()
                val matchingJourney = allJourneys.first {
                    it.bookingReference == flight.bookingReference &&
                    it.flightId == flight.segmentId
                }

                val journeyWithPassenger =
                    retrieveCheckInDataUseCase.updatePassengerName(
                        matchingJourney,
                        passengerName.title ?: "",
                        passengerName.firstName ?: "",
                        passengerName.lastName ?: "",
                        forceRefresh = true
                    )

                val passengerFlightId = journeyWithPassenger?.passengerCheckInDetails?.passengerFlightId

                if (passengerFlightId == null) {
                    AppLogger.d("PassengerFlightId not available")
                    callback.onFailure()
                    return@launch
                }

                val newBoardingPassResponses: List<NewBoardingPassResponse> =
                    boardingPassRepository.getBoardingPassResponses(passengerFlightId)

                // Only the first response is checked. An empty list or a first status other than
                // the exact string "Success" fails, whatever later entries hold.
                if (newBoardingPassResponses.isEmpty() ||
                    newBoardingPassResponses.first().status != "Success"
                ) {
                    AppLogger.d("New boarding pass API call failed or returned non-success status")
                    callback.onFailure()
                    return@launch
                }

                val newBoardingPassResponse = newBoardingPassResponses.first()
                val bpLink = newBoardingPassResponse.bpLink

                // The download is moved to Dispatchers.IO, and a null File ends in onFailure.
                val pdfFile = withContext(Dispatchers.IO) {
                    boardingPassRepository.downloadPdf(bpLink, flight.segmentId)
                }

                if (pdfFile == null) {
                    AppLogger.d("PDF download failed")
                    callback.onFailure()
                    return@launch
                }

                // For a .uri file, the location written inside it is stored. Any other file stores
                // its absolute path.
                val filePath = resolveFilePath(pdfFile)

                val pdf = BoardingPassPdf(
                    bookingReference = flight.bookingReference ?: "",
                    flightId = flight.segmentId,
                    passengerFlightId = passengerFlightId,
                    pdfPath = filePath
                )
                // The record uses the same booking reference, segment id and passengerFlightId
                // that checkIfBoardingPassPdfExists passes to downloadBoardingPassPdf.
                boardingPassRepository.uploadBoardingPassPdf(pdf)

                callback.onSuccess(passengerFlightId)
            } catch (e: Exception) {
                // Exceptions go both to the injected logger and to AppLogger before onFailure.
                logger.logException(e, null)
                AppLogger.e(e, "Failed to download new boarding pass")
                callback.onFailure()
            }
        }
    }

    // A ".uri" file holds the stored location as its text content.
    private fun resolveFilePath(pdfFile: File): String {
        // Example: a file named pass.uri returns its text content, while pass.pdf returns its
        // absolute path.
        return if (pdfFile.name.endsWith(".uri")) {
            try {
                pdfFile.readText()
            } catch (e: Exception) {
                // If the .uri file can't be read, its own absolute path is used, so the caller
                // still gets a path.
                logger.logException(e, null)
                pdfFile.absolutePath
            }
        } else {
            pdfFile.absolutePath
        }
    }
}
