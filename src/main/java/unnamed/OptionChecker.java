package unnamed;

import java.util.List;

/**
 * Whether the add card page offers a booking option: only when the booking has options to offer.
 */
public class OptionChecker {

    public boolean isEnabled(List<String> bookingOptions) {
        return bookingOptions != null && !bookingOptions.isEmpty();
    }
}
