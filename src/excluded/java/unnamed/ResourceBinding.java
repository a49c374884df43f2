/*
 * A provision binding that builds the header interceptor from resources and the environment API
 * and passes the result through ProvisionChecks.checkNotNull.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourceBinding implements ProvisionFactory {

    public static HeaderInterceptor provideHeaderInterceptor(Resources resources, EnvironmentApi environmentApi) {
        return ProvisionChecks.checkNotNull(NetworkModule4.Companion.createFromResources(resources, environmentApi));
    }
}
