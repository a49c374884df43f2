/*
 * Assigns dependencies straight into public fields of a CovidWalletFragment, one static setter per
 * field; each call overwrites what the field held, and the analyticsTracker field receives an
 * AccountManagerFacade.
 */
package unnamed;

import com.ba.mobile.righttofly.ui.CovidWalletFragment;

public final class FragmentFieldSetter {
    public static void setAnalyticsTracker(CovidWalletFragment covidWalletFragment, AccountManagerFacade accountManagerFacade) {
        covidWalletFragment.analyticsTracker = accountManagerFacade;
    }

    public static void setFeatureFlags(CovidWalletFragment covidWalletFragment, FeatureFlags featureFlags) {
        covidWalletFragment.featureFlags = featureFlags;
    }

    public static void setNextBookingRepository(CovidWalletFragment covidWalletFragment, NextBookingRepository nextBookingRepository) {
        covidWalletFragment.nextBookingRepository = nextBookingRepository;
    }
}
