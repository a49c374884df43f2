package unnamed;

/**
 * The state of the booking in progress that the payment screens share: where the payment
 * loading spinner sits on screen.
 */
public final class BookingState {
    private static final BookingState INSTANCE = new BookingState();

    private int[] spinnerLocation;

    public static BookingState getInstance() {
        return INSTANCE;
    }

    public void setSpinnerLocation(int[] spinnerLocation) {
        this.spinnerLocation = spinnerLocation;
    }
}
