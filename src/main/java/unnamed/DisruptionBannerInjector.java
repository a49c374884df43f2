package unnamed;

import com.ba.mobile.disruptionbanner.ui.DisruptionBannerView;

/**
 * Entry point of the view component that injects the home screen's disruption banner.
 */
public interface DisruptionBannerInjector {
    void injectBannerView(DisruptionBannerView view);
}
