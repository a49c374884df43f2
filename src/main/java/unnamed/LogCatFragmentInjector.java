package unnamed;

import com.ba.mobile.activity.settings.ui.LogCatFragment;

/** Injects the debug log screen's fragment; the fragment component implements it. */
public interface LogCatFragmentInjector {
    void inject(LogCatFragment fragment);
}
