package unnamed;

import androidx.annotation.Nullable;

import com.ba.mobile.common.model.bookings.local.FlightSegment;

import java.util.List;

/**
 * Answers questions about the current session (account login, single booking login, saved
 * bookings, next flight) by asking the managers that hold that state.
 */
public interface SessionState {

    /**
     * An account login leaves a customer summary behind.
     */
    static boolean isLoggedIn() {
        return CheckInHelper.hasCustomerSummary();
    }

    /**
     * A booking found by reference and last name keeps a passenger without a customer summary.
     */
    static boolean isSingleBookingLoggedIn() {
        return !isLoggedIn() && CheckInHelper.hasPassenger();
    }

    static boolean hasSavedBookings() {
        List<?> bookings = BookingManager.getInstance().getAllBookings();
        return bookings != null && !bookings.isEmpty();
    }

    @Nullable
    static FlightSegment getNextFlight() {
        return FlightManager.getInstance().getNextFlightSegment();
    }

    /**
     * Check-in is off for the segment once its window has passed or it is already checked in.
     */
    static boolean isFlightCheckInDisabled(@Nullable FlightSegment segment, boolean isLoggedInUserJourney) {
        if (segment == null) {
            return false;
        }
        try {
            return CheckInHelper.isCheckInClosed(isLoggedInUserJourney, segment, CheckinApplicabilityCache.getApplicability(segment));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
