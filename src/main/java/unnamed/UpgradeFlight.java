package unnamed;

import com.ba.mobile.enums.UpgradeCabinTypeEnum;

/**
 * The booked flight an upgrade is bought for: the booking it belongs to, the name of the
 * passenger who asks (as the upgrade services take them) and the cabin booked now.
 */
public class UpgradeFlight {

    private final String bookingReference;
    private final String title;
    private final String firstName;
    private final String lastName;
    private final UpgradeCabinTypeEnum currentCabin;

    public UpgradeFlight(String bookingReference, String title, String firstName, String lastName,
                         UpgradeCabinTypeEnum currentCabin) {
        this.bookingReference = bookingReference;
        this.title = title;
        this.firstName = firstName;
        this.lastName = lastName;
        this.currentCabin = currentCabin;
    }

    public String getBookingReference() {
        return bookingReference;
    }

    public String getTitle() {
        return title;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public UpgradeCabinTypeEnum getCurrentCabin() {
        return currentCabin;
    }
}
