package unnamed;

import com.ba.mobile.activity.login.Auth0LogoutActivity;

/**
 * Contract for supplying a logout activity's injected dependencies.
 */
public interface Auth0LogoutActivityInjector {
    void inject(Auth0LogoutActivity controller);
}
