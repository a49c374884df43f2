/*
 * Serves boarding-pass lookups and PDF downloads by delegating to a booking fetcher, a local
 * database service, a boarding-pass API and an OkHttp client. Fetched passes get the booking
 * reference and flight id stamped on them, and are stored only when they carry details or an
 * ineligibility reason. Several interface methods just forward to others. The HTTP download writes
 * the PDF into the shared Downloads collection and returns a cache file that records the resulting
 * content URI.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import com.ba.mobile.flightbookings.boardingpass.data.network.NewBoardingPassRequest
import com.ba.mobile.flightbookings.boardingpass.data.network.response.NewBoardingPassResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import java.io.File
import java.io.FileNotFoundException

internal class BoardingPassRepositoryImpl(
    private val issueBoardingPassNetworkService: FlightBookingFetcher,
    private val boardingPassDatabaseService: BoardingPassDatabaseService,
    private val newBoardingPassApi: NewBoardingPassApi,
    private val context: Context,
    private val okHttpClient: okhttp3.OkHttpClient,
) : BoardingPassRepository, BoardingPassRepository2 {
    override suspend fun loadBoardingPasses(): List<BoardingPass> = boardingPassDatabaseService.loadBoardingPasses()

    override suspend fun clearBoardingPasses() = boardingPassDatabaseService.refreshBoardingPasses()

    override suspend fun getBoardingPass(flightBooking: FlightBooking): BoardingPass {
        // The !! throws NullPointerException when the booking has no reference; the copy stamps
        // that reference and the booking's flight id onto the fetched pass.
        val boardingPass = issueBoardingPassNetworkService.fetchBooking(flightBooking).boardingPass
            .copy(bookingReference = flightBooking.bookingReference!!, flightId = flightBooking.flightId)
        // A pass with neither details nor an ineligibility reason is still returned, but it is not
        // saved.
        if (boardingPass.ineligibleReason != null || boardingPass.boardingPassDetails != null) {
            boardingPassDatabaseService.sendBoardingPass(flightBooking, boardingPass)
        }
        return boardingPass
    }

    override suspend fun getBoardingPassForBooking(flightBooking: FlightBooking) = getBoardingPass(flightBooking)

    /**
     * This three-argument overload reads through the database service, unlike the two-argument
     * overload below, which downloads over HTTP.
     */
    override suspend fun downloadBoardingPassPdf(bookingReference: String, flightId: String, passengerFlightId: String) =
        getBoardingPassPdf(bookingReference, flightId, passengerFlightId)

    /**
     * Forwards to the two-argument downloadBoardingPassPdf, so the PDF comes from the network, not
     * from the database.
     */
    override suspend fun downloadPdf(pdfUrl: String, flightId: String) = downloadBoardingPassPdf(pdfUrl, flightId)

    /**
     * Asks for PDF-format passes for just the one given passenger flight id.
     */
    override suspend fun getBoardingPassResponses(passengerFlightId: String): List<NewBoardingPassResponse> =
        newBoardingPassApi.getNewBoardingPasses(
            NewBoardingPassRequest(
                listOf(passengerFlightId),
                "pdf",
            )
        )

    override suspend fun getBoardingPassPdf(bookingReference: String, flightId: String, passengerFlightId: String) =
        boardingPassDatabaseService.downloadBoardingPassPdf(bookingReference, flightId, passengerFlightId)

    override suspend fun uploadBoardingPassPdf(boardingPassPdf: BoardingPassPdf) = boardingPassDatabaseService.saveBoardingPassPdf(boardingPassPdf)

    /**
     * Runs the blocking call and the file I/O on the IO dispatcher. It returns null on an
     * unsuccessful or bodiless response, on a failed insert, on FileNotFoundException and on
     * SecurityException; other exceptions, such as an IOException from execute, propagate.
     */
    override suspend fun downloadBoardingPassPdf(pdfUrl: String, flightId: String): File? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder().url(pdfUrl).build()
            val response = okHttpClient.newCall(request).execute()

            // Each early return closes the response first so that its connection is released.
            if (!response.isSuccessful || response.body == null) {
                response.close()
                return@withContext null
            }

            // For flightId "BA123" the name is boarding_pass_BA123.pdf.
            val fileName = "boarding_pass_${flightId}.pdf"

            val contentValues = ContentValues().apply {
                put(MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(MediaStore.Downloads.MIME_TYPE, "application/pdf")
                // MediaStore.Downloads and RELATIVE_PATH need Android 10 (API 29) or later.
                put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
            }

            val uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                ?: run {
                    response.close()
                    return@withContext null
                }

            // If openOutputStream returns null, nothing is copied, yet the method still goes on to
            // return the URI file.
            context.contentResolver.openOutputStream(uri)?.use { outputStream ->
                response.body!!.byteStream().use { inputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            response.close()

            // The returned file, in the cache directory, holds only the content URI string, for
            // example boarding_pass_BA123.pdf.uri; the PDF itself lives in Downloads.
            val uriFile = File(context.cacheDir, "${fileName}.uri")
            uriFile.writeText(uri.toString())
            uriFile
        } catch (e: FileNotFoundException) {
            Logger.e("error: %s", e.message)
            null
        } catch (e: SecurityException) {
            Logger.e("error: %s", e.message)
            null
        }
    }

    override suspend fun toBoardingPass(flightBooking: FlightBooking) = boardingPassDatabaseService.fetchBoardingPass(flightBooking)
}
