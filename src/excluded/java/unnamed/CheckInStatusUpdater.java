/*
 * Rewrites the sensitive fields of a booking summary in place. decrypt and encrypt each pass every
 * booking record through updatePassenger, each with a different StringResolver. They then set the
 * summary's encrypted flag and return the same object. For each record, the resolver's isReady
 * result decides whether the check-in helper marks or clears the mobile passenger. Each customer
 * role's username or card number is then replaced with the resolver's output.
 */
package unnamed;

import com.ba.mobile.common.model.bookings.local.BookingRecord;
import com.ba.mobile.common.model.bookings.local.BookingSummary;
import com.ba.mobile.common.model.bookings.local.CustomerRole;
import com.ba.mobile.common.model.bookings.local.PassengerForMobileCheckIn;

import java.util.List;

public class CheckInStatusUpdater implements SensitiveDataProcessor<BookingSummary> {

    public final CheckInHelper checkInHelper = new CheckInHelper();

    @Override
    public BookingSummary decrypt(BookingSummary bookingSummary) {
        updateRecords(bookingSummary.getBookingRecords(), new ClearStringResolver());

        // The flag is set only after every record has been rewritten. If a resolver throws part
        // way, the flag keeps its old value while some records are already changed.
        bookingSummary.setSensitiveDataEncrypted(false);
        return bookingSummary;
    }

    @Override
    public BookingSummary encrypt(BookingSummary bookingSummary) {
        updateRecords(bookingSummary.getBookingRecords(), new EncryptingStringResolver());

        bookingSummary.setSensitiveDataEncrypted(true);
        return bookingSummary;
    }

    public final void updatePassenger(BookingRecord bookingRecord, StringResolver resolver) {
        PassengerForMobileCheckIn mobilePassenger = bookingRecord.getMobilePassenger();

        if (resolver.isReady()) {
            checkInHelper.markPassenger(mobilePassenger);
        } else {
            checkInHelper.clearPassenger(mobilePassenger);
        }

        // Each value is overwritten with the resolver's result, so running the same direction
        // twice feeds already-resolved values back through the resolver.
        for (CustomerRole role : bookingRecord.getCustomerRole()) {
            final String username = role.getUserNameOrMembershipCardNumber();
            role.setUserNameOrMembershipCardNumber(resolver.resolve(username));
        }
    }

    public final void updateRecords(List<BookingRecord> bookingSummary, StringResolver resolver) {
        for (BookingRecord bookingRecord : bookingSummary) {
            updatePassenger(bookingRecord, resolver);
        }
    }
}
