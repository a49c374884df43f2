/*
 * A no-argument function holding a session store source and its config; each time it is invoked it
 * returns SessionStoreConfig.resolve applied to both.
 */
package unnamed;

public class DelegatingSupplier implements NoArgFunction {
    public final SessionStoreSource sessionStore;
    public final SessionStoreConfig config;

    public DelegatingSupplier(SessionStoreSource sessionStore, SessionStoreConfig config) {
        this.sessionStore = sessionStore;
        this.config = config;
    }

    @Override
    public Object invoke() {
        return SessionStoreConfig.resolve(sessionStore, config);
    }
}
