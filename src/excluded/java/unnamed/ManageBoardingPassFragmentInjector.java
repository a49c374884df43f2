/*
 * Lets outside code fill eight fields of a ManageBoardingPassFragment, one static setter per
 * field, each writing its second argument straight into the fragment. The field written is fixed
 * by the setter's body rather than by its method or parameter name: for example setCheckInService
 * writes analytics and setViewModelFactory writes boardingPassService. No setter checks for null
 * or returns a value, and they can be called in any order.
 */
package unnamed;

import com.ba.mobile.activity.bookings.fragment.manageboardingpass.ManageBoardingPassFragment;
import com.ba.mobile.activity.bookings.fragment.manageboardingpass.NewBoardingPassHelper;

/**
 * Setters for the injected fields of {@link ManageBoardingPassFragment}
 */
public final class ManageBoardingPassFragmentInjector {


    /**
     * Whatever is passed, null included, replaces the field's current value with no other effect.
     */
    public static void setCheckInService(ManageBoardingPassFragment fragment, AccountManagerFacade boardPass) {
        fragment.analytics = boardPass;
    }

    public static void setPassRenderer(ManageBoardingPassFragment fragment, BookingCheckInService renderer) {
        fragment.passengerRepository = renderer;
    }

    public static void setNavigator(ManageBoardingPassFragment fragment, LabelHolder navigator) {
        fragment.fieldHelper = navigator;
    }

    public static void setAnalytics(ManageBoardingPassFragment fragment, StatefulItem analytics) {
        fragment.networkMonitor = analytics;
    }

    public static void setScreenTracker(ManageBoardingPassFragment fragment, RouteRestrictionMessages screenTracker) {
        fragment.restrictionDialogHelper = screenTracker;
    }

    public static void setResourceProvider(ManageBoardingPassFragment fragment, RestrictionsViewModelFactory resourceProvider) {
        fragment.viewModelFactory = resourceProvider;
    }

    public static void setDispatchers(ManageBoardingPassFragment fragment, Logger3 dispatchers) {
        fragment.crashReporter = dispatchers;
    }

    public static void setViewModelFactory(ManageBoardingPassFragment fragment, NewBoardingPassHelper viewModelFactory) {
        fragment.boardingPassService = viewModelFactory;
    }
}
