/*
 * Static helpers over booking records: matching a flight segment to its record by booking
 * reference, checking membership in the past bookings, and testing that a summary has records. The
 * first two catch any exception, log it through ErrorLogger, and return null or false instead.
 */
package unnamed;

import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.common.model.bookings.local.BookingSummary;
import com.ba.mobile.common.model.bookings.local.FlightSegment;

import java.util.List;

public class BookingLookup2 {
    public static BookingRecord findRecordForSegment(List<BookingRecord> summaryRecords, FlightSegment flightSegment) {
        try {
            if (summaryRecords != null) {
                // Returns the first record in list order whose reference ID equals the segment's
                // booking reference; no match gives null.
                for (BookingRecord bookingRecord : summaryRecords) {
                    if (bookingRecord.getBookingReference().getReferenceID().equals(flightSegment.getBookingReference())) {
                        return bookingRecord;
                    }
                }
                return null;
            }
            return null;
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return null;
        }
    }

    public static boolean isRecordCached(BookingRecord bookingRecord) {
        try {
            return BookingManager.getInstance().getPastBookings() != null && BookingManager.getInstance().getPastBookings().contains(bookingRecord);
        } catch (Exception e) {
            ErrorLogger.logException(e);
            return false;
        }
    }

    public static boolean hasValidSummary(BookingSummary bookingSummary) {
        return (bookingSummary == null || CommonUtilsKt.isNullOrEmpty(bookingSummary.getBookingRecords())) ? false : true;
    }
}
