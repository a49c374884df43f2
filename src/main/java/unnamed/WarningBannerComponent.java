package unnamed;

import com.ba.mobile.ui.module.home.warningbanner.presentation.WarningBannerInPageNavigationView;

/**
 * Entry point of the view component that injects the in-page navigation warning banner holder.
 */
public interface WarningBannerComponent {
    void injectView(WarningBannerInPageNavigationView view);
}
