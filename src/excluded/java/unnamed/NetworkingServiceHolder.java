/*
 * Exposes public static service references that nothing in this class assigns: networking client,
 * session manager, cache store, clock, scheduler and headers. backgroundScope is built through
 * Lazies.of from BackgroundScopeInitializer.INSTANCE. getNetworking returns the assigned client or
 * reports the property as uninitialized.
 */
package unnamed;

import java.util.Map;

public abstract class NetworkingServiceHolder {
     public static NetworkingClient networking;
     public static SessionManager sessionManager;
     public static CacheStore cacheStore;
     public static Clock clock;
     public static Scheduler scheduler;
     public static Map headers;
     public static final LazyValue backgroundScope = Lazies.of(BackgroundScopeInitializer.INSTANCE);

    public static NetworkingClient getNetworking() {
        NetworkingClient networking = NetworkingServiceHolder.networking;
        if (networking != null) {
            return networking;
        }
        // Throws because the property has not been initialised yet.
        Checks.throwUninitializedProperty("networking");
        return null;
    }


}
