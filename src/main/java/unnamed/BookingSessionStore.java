package unnamed;

import com.ba.mobile.common.model.bookings.local.FullName;

import java.util.ArrayList;

/**
 * Holds the booking found by a single-booking login (its passengers, reference and last name)
 * while the user picks which passenger they are.
 */
public final class BookingSessionStore {

    public static final BookingSessionStore instance = new BookingSessionStore();

    private ArrayList<FullName> passengers = new ArrayList<>();
    private String bookingReference;
    private String lastName;

    private BookingSessionStore() {
    }

    public static BookingSessionStore getInstance() {
        return instance;
    }

    public synchronized void setBookingDetails(ArrayList<FullName> bookingDetails) {
        passengers = bookingDetails != null ? new ArrayList<>(bookingDetails) : new ArrayList<>();
    }

    public synchronized void setBookingReference(String bookingReference) {
        this.bookingReference = bookingReference;
    }

    public synchronized void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public synchronized ArrayList<FullName> getPassengers() {
        return new ArrayList<>(passengers);
    }

    /**
     * True when no more than one passenger of the stored booking has this first name (case is
     * ignored), so a login with it finds one passenger.
     */
    public synchronized boolean isUniqueName(String firstName) {
        int matches = 0;
        for (FullName passenger : passengers) {
            if (passenger.getFirstName() != null && passenger.getFirstName().equalsIgnoreCase(firstName)) {
                matches++;
            }
        }
        return matches <= 1;
    }

    /** Forgets the stored booking once the login is done. */
    public synchronized void disposeAndClearSessionBookings() {
        passengers = new ArrayList<>();
        bookingReference = null;
        lastName = null;
    }
}
