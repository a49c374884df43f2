/*
 * Static setters that write each dependency straight into the matching field of a
 * QuickCheckinFragment; each call sets one field with no checks, so the fragment holds only the
 * dependencies whose setters have run.
 */
package unnamed;

import com.ba.mobile.activity.bookings.fragment.QuickCheckinFragment;

public final class QuickCheckinFragmentInjector {
    public static void injectAccountManagerFacade(QuickCheckinFragment fragment, AccountManagerFacade accountManagerFacade) {
        fragment.accountManagerFacade = accountManagerFacade;
    }

    public static void injectCheckInStatusUseCase(QuickCheckinFragment fragment, StatusStore checkInStatusUseCase) {
        fragment.checkInStatusUseCase = checkInStatusUseCase;
    }

    public static void injectNextBookingRepository(QuickCheckinFragment fragment, NextBookingRepository nextBookingRepository) {
        fragment.nextBookingRepository = nextBookingRepository;
    }

    public static void injectRetrieveCheckInDataUseCase(QuickCheckinFragment fragment, FlightBookingRepository retrieveCheckInDataUseCase) {
        fragment.retrieveCheckInDataUseCase = retrieveCheckInDataUseCase;
    }
}
