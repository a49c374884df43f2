package unnamed;

import com.ba.mobile.activity.login.ECLoginFragment;

/** Injects the older member log-in screen (ECLoginFragment); implemented by the app's component. */
public interface ECLoginFragmentInjector {
    void injectECLoginFragment(ECLoginFragment fragment);
}
