/*
 * Static setters for a banner view; each writes its argument into one field, and each field's name
 * differs from the parameter that fills it.
 */
package unnamed;

import com.ba.mobile.saleshub.banner.SalesHubBannerView;

public final class SalesHubBannerInjector {
    public static void setBannerPresenter(SalesHubBannerView instance, Logger2 bannerPresenter) {
        instance.exceptionLogger = bannerPresenter;
    }

    public static void setBannerTracker(SalesHubBannerView instance, SalesHubLayoutResources bannerTracker) {
        instance.layoutHelper = bannerTracker;
    }
}
