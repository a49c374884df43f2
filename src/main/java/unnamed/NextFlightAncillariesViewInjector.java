package unnamed;

import com.ba.mobile.ui.module.home.presentation.NextFlightAncillariesView;

/**
 * Injects dependencies into a next-flight ancillaries view.
 */
public interface NextFlightAncillariesViewInjector {
    void injectNextFlightAncillariesView(NextFlightAncillariesView nextFlightAncillariesView);
}
