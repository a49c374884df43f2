/*
 * Provider that builds the environment configuration from resources, the blocking data store
 * manager and booking preferences through ServiceFactory, then passes it through
 * ProviderFactory5.of.
 */
package unnamed;

import android.content.res.Resources;

public final class ResourceProviderModule implements TypedSource {

    public static ApiConfig2 provide(Resources resources,
                                                DataStoreManagerBlocking dataStoreManagerBlocking,
                                                BookingPreferences bookingPreferences) {
        return ProviderFactory5.of(ServiceFactory.Companion.createEnvironment(resources, dataStoreManagerBlocking, bookingPreferences));
    }
}
