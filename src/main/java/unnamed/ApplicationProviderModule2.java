/*
 * Provides a user-agent interceptor that NetworkModule4 builds from the application, passing it
 * through OptionalWrapper.checkProvided before returning it.
 */
package unnamed;

import android.app.Application;

public final class ApplicationProviderModule2 implements TypedSource {
    public static UserAgentInterceptor provideService(final Application application) {
        return OptionalWrapper.checkProvided(NetworkModule4
                .INSTANCE
                .createCapHeaderInterceptor(application));
    }
}
