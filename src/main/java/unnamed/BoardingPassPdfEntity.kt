/*
 * Room entity that stores a boarding pass PDF's file path and timestamp under one string key built
 * from booking reference, flight id and passenger flight id. The companion turns a domain object
 * into a row, and toBoardingPass turns a row back into one.
 */
package unnamed

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "boarding_pass_pdf")
data class BoardingPassPdfEntity(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "key")
    val key: String,
    @ColumnInfo(name = "pdf_path")
    val pdfPath: String,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long
) {
    companion object {

        /**
         * Joins the three identifiers with underscores, so "ABC123", "F1", "P2" become
         * "ABC123_F1_P2".
         */
        fun buildKey(bookingReference: String, flightId: String, passengerFlightId: String) =
            "${bookingReference}_${flightId}_$passengerFlightId"

        fun fromBoardingPass(boardingPassPdf: BoardingPassPdf) = BoardingPassPdfEntity(
            key = buildKey(
                boardingPassPdf.bookingReference,
                boardingPassPdf.flightId,
                boardingPassPdf.passengerFlightId,
            ),
            pdfPath = boardingPassPdf.pdfPath,
            timestamp = boardingPassPdf.timestamp
        )
    }

    /**
     * The row keeps only the joined key, so the caller must pass the same identifiers that built
     * it.
     */
    fun toBoardingPass(bookingReference: String, flightId: String, passengerFlightId: String) = BoardingPassPdf(
        bookingReference = bookingReference,
        flightId = flightId,
        passengerFlightId = passengerFlightId,
        pdfPath = pdfPath,
        timestamp = timestamp
    )
}
