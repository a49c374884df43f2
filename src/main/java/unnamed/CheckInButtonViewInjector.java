package unnamed;

import com.ba.mobile.activity.launch.CheckInButtonView;

/** Implemented by the view component, which sets home's check-in button's legal restrictions dialog helper. */
public interface CheckInButtonViewInjector {
    void inject(CheckInButtonView view);
}
