/*
 * Builds the network helpers by plain construction, passing each one its dependencies unchanged.
 * Every call returns a new instance, so nothing is cached or shared between callers.
 */
package unnamed

import android.app.Application
import android.content.res.Resources

object ServiceFactory2 {

    fun createTrackingHelper(): TransactionIdInterceptor {
        return TransactionIdInterceptor()
    }

    /**
     * The arguments are passed on in the same order they are received: token store, application,
     * then feature store.
     */
    fun createOAuthHelper(
        oAuthDataStoreManager: OAuthTokenStore,
        applicationContext: Application,
        settingsDataHelper: FeatureStore
    ): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(
            oAuthDataStoreManager,
            applicationContext,
            settingsDataHelper
        )
    }

    fun createEnvironmentHelper(
        resources: Resources,
        environmentManager: EnvironmentManager
    ): ResourceNameProvider {
        return ResourceNameProvider(resources, environmentManager)
    }

    fun createServiceErrorTracker(trackServiceError: FormErrorListener): ServiceErrorTracker {
        return ServiceErrorTracker(trackServiceError)
    }
}
