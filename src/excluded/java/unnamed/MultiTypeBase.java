/*
 * Abstract class with no body that joins a long list of listener, callback, injector and component
 * interfaces into one type, so one object can be passed wherever any of them is expected.
 */
package unnamed;

/**
 * Concrete subclasses must implement every abstract method from all these interfaces, so adding an
 * interface here forces each subclass to supply its methods.
 */
public abstract class MultiTypeBase implements showEcUnavailablePnrDialog, Listener02, Listener03, MyAccountInfoCallback2, Listener05, LoyaltyStatementFragmentInjector, Listener07, Listener08, BaggageAllowanceListener, Listener10, setupListeners, Listener12, CalendarFragmentCallback, Listener14, Listener15, Listener16, Listener17, Listener18, Listener19, Listener20, FragmentCallback, FlightDetailsCallback, Listener23, NfsModalListener, Listener25, LocationPickerListener, RewardFlightSummaryVisitor, Listener28, Listener29, Listener30, RewardFlightsPlanInjector, Listener32, FlightHubCallback, PastBookingsFragmentListener, UpcomingBookingsListener, Listener36, ManageBoardingPassInjector, FeedbackFragmentCallback, LaunchFragmentListener, SingleBookingLoginInjector, RtadFlightFragmentInjector, Listener42, Listener43, RtadSearchFragmentCallback, Listener45, Listener46, Listener47, Listener48, FragmentComponent, Listener50, Listener51, Listener52, BoardingPassPdfListener, Listener54, BoardingPassPdfListener2, Listener56, Listener57, Listener58, Listener59, Listener60, FragmentComponent2, Listener62, AvailabilityVisitor, Listener64, Listener65, Listener66, Listener67, Listener68, Listener69, Listener70, ViewModelFactoryProvider.Factory, ComponentManager.ComponentListener, Cancellable2 {
}
