/*
 * Static setters, each of which writes one collaborator straight into a field of a LaunchFragment.
 * There are no checks, so null is stored as given and a later call replaces the earlier value.
 * Several field names do not match their parameter types: refreshSinglePnrBooking takes a
 * UiDecouplerDispatcher, appConfig takes a BookingCheckInService and nextFlightRepository takes a
 * CachedImageLoader. The method name, not the type, tells which field is set.
 */
package unnamed;

import com.ba.mobile.activity.launch.fragment.LaunchFragment;

public final class LaunchFragmentInjector {
    public static void setConnectivityRepository(LaunchFragment launchFragment, StatefulItem statefulItem) {
        launchFragment.connectivityRepository = statefulItem;
    }

    public static void setRemoteConfigViewModel(LaunchFragment launchFragment, RemoteConfigViewModel remoteConfigViewModel) {
        launchFragment.remoteConfigViewModel = remoteConfigViewModel;
    }

    public static void setRefreshSinglePnrBooking(LaunchFragment launchFragment, UiDecouplerDispatcher uiDecouplerDispatcher) {
        launchFragment.refreshSinglePnrBooking = uiDecouplerDispatcher;
    }

    public static void setRefreshAndCheckBookings(LaunchFragment launchFragment, RefreshAndCheckBookingsForDisruption refreshAndCheckBookings) {
        launchFragment.refreshAndCheckBookings = refreshAndCheckBookings;
    }

    public static void setDisruptionChecker(LaunchFragment launchFragment, BookingCheckHandler bookingCheckHandler) {
        launchFragment.disruptionChecker = bookingCheckHandler;
    }

    public static void setLogger(LaunchFragment launchFragment, AppLogger logger) {
        launchFragment.logger = logger;
    }

    public static void setAppConfig(LaunchFragment launchFragment, BookingCheckInService checkInConfig) {
        launchFragment.appConfig = checkInConfig;
    }

    public static void setNextFlightRepository(LaunchFragment launchFragment, CachedImageLoader cachedImageLoader) {
        launchFragment.nextFlightRepository = cachedImageLoader;
    }

    public static void setNextBookingRepository(LaunchFragment launchFragment, CheckInRepository checkInRepository) {
        launchFragment.nextBookingRepository = checkInRepository;
    }

    public static void setBookingCache(LaunchFragment launchFragment, AccountManagerFacade bookingCacheFacade) {
        launchFragment.bookingCache = bookingCacheFacade;
    }
}
