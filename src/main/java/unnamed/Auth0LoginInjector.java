/*
 * Declares the single injection entry point for the login activity's dependencies.
 */
package unnamed;

import com.ba.mobile.activity.login.Auth0LoginActivity;

public interface Auth0LoginInjector {
    void inject(Auth0LoginActivity auth0LoginActivity);
}
