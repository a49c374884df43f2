/*
 * Fills the injected members of a few landing-strip and check-in fragments by hand.
 * inject(Fragment) checks the fragment's type and sets its members from the shared
 * LandingPageDataProvider instance, newly built helper objects, and analytics objects taken from
 * entry points looked up on the application context. Each call builds new helpers, so injecting
 * the same fragment twice replaces them.
 */
package unnamed;

import com.ba.mobile.BritishAirwaysApplication;
import com.ba.mobile.activity.launch.landingstrip.LoggedInFragment;
import com.ba.mobile.activity.launch.landingstrip.actions.DigitalBagTagFragment;
import com.ba.mobile.activity.launch.landingstrip.actions.IfeCtaFragment;
import com.ba.mobile.activity.launch.landingstrip.actions.ManageMyFlightFragment;
import com.ba.mobile.activity.launch.landingstrip.cheapestfare.CheapestFareFragment;
import com.ba.mobile.connect.model.ServerAsyncTaskLoader;
import com.ba.mobile.connect.oauth.OAuthUIHelperImpl;
import com.ba.mobile.nativecheckin.ui.restricted.NativeCheckinRestrictedItemsDialog;

import androidx.fragment.app.Fragment;

/**
 * Hands the older fragments that inject themselves the objects of the application component.
 */
public final class FragmentInjector {

    private FragmentInjector() {
    }

    /**
     * Looked up again on every call from the application's context; the analytics tracker and the
     * time provider both come from this entry point.
     */
    private static ServerAsyncTaskLoader.Holder holder() {
        return ComponentFactory3.getEntryPoint(BritishAirwaysApplication.getInstance().getApplicationContext(),
                ServerAsyncTaskLoader.Holder.class);
    }

    /** A fragment with no injected members gets nothing; the others get their own. */
    public static void inject(Fragment fragment) {
        // The checks run in this order and stop at the first match, so a fragment that is an
        // instance of more than one listed type gets only the first matching branch's members.
        if (fragment instanceof NativeCheckinRestrictedItemsDialog) {
            inject((NativeCheckinRestrictedItemsDialog) fragment);
        } else if (fragment instanceof ManageMyFlightFragment) {
            ((ManageMyFlightFragment) fragment).landingPageDataProvider = LandingPageDataProvider.getInstance();
        } else if (fragment instanceof DigitalBagTagFragment) {
            inject((DigitalBagTagFragment) fragment);
        } else if (fragment instanceof IfeCtaFragment) {
            // IfeCtaFragment takes its dependencies through setters rather than fields; holder()
            // is called twice here, so the entry point is looked up twice.
            IfeCtaFragment card = (IfeCtaFragment) fragment;
            card.setLandingPageDataProvider(LandingPageDataProvider.getInstance());
            card.setOAuthUIHelper(new OAuthUIHelperImpl());
            card.setIfeAvailabilityController(new IfeAvailabilityController());
            card.setAdobeAnalyticsGlobalDataProvider(holder().getTimeProvider());
            card.setAnalyticsManager(holder().getAnalytics());
        } else if (fragment instanceof LoggedInFragment) {
            ((LoggedInFragment) fragment).dataProvider = LandingPageDataProvider.getInstance();
        } else if (fragment instanceof CheapestFareFragment) {
            ((CheapestFareFragment) fragment).landingPageDataProvider = LandingPageDataProvider.getInstance();
        }
    }

    public static void inject(DigitalBagTagFragment fragment) {
        ServerAsyncTaskLoader.Holder holder = holder();
        android.content.Context context = BritishAirwaysApplication.getInstance().getApplicationContext();
        // The eligibility controller is built on the baggage API from the
        // LandingPageDataProvider.Services entry point, and the evars provider comes from the
        // ErrorLogger component's event factory.
        fragment.eligibilityDBTController = new EligibilityDbtController(
                ComponentFactory3.getEntryPoint(context, LandingPageDataProvider.Services.class).getBaggageApi());
        fragment.landingPageDataProvider = LandingPageDataProvider.getInstance();
        fragment.oAuthUIHelper = new OAuthUIHelperImpl();
        fragment.flightSegmentHelper = new FlightSegmentHelper();
        // The time provider fills the Adobe global data slot, as in the IFE branch.
        fragment.adobeAnalyticsGlobalDataProvider = holder.getTimeProvider();
        fragment.analyticsManager = holder.getAnalytics();
        fragment.analyticsEvarsProvider = ComponentFactory3.getEntryPoint(context, ErrorLogger.ErrorLoggerComponent.class).getEventFactory();
    }

    public static void inject(NativeCheckinRestrictedItemsDialog dialog) {
        ServerAsyncTaskLoader.Holder holder = holder();
        // The dialog gets only the analytics tracker and the time provider.
        dialog.tracker = holder.getAnalytics();
        dialog.trackingData = holder.getTimeProvider();
    }
}
