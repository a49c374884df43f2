/*
 * Static factory: createOAuthHelper builds the AuthHeaderInterceptor from token store, application
 * and settings, and requireProvided checks it before return.
 */
package unnamed;

import android.app.Application;

public final class ApplicationScopedFactory implements ProviderFactory5 {
    public static AuthHeaderInterceptor create(OAuthTokenStore tokenStore, Application app, FeatureStore settings) {
        AuthHeaderInterceptor interceptor = ServiceFactory2.INSTANCE.createOAuthHelper(tokenStore, app, settings);
        return OptionalWrapper.requireProvided(interceptor);
    }
}
