/*
 * Zero-argument callback that builds a fresh ServiceConfig on every call from the settings,
 * session, options, theme and identifier of the captured screen's config, so each result reflects
 * that config at call time.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class ServiceConfigSupplier extends Lambda implements ea2 {

    public final Screens.ConfigScreen owner;
    @Override // unnamed.ea2
    public final Object invoke() {
        Screens.ConfigScreen screen = this.owner;
        int stability = Screens.ConfigScreen.stability;
        ServiceConfig serviceConfig = new ServiceConfig(screen.getConfig().settings, screen.getConfig().session, screen.getConfig().options, screen.getConfig().theme, screen.getConfig().identifier);
        return serviceConfig;
    }

    public ServiceConfigSupplier(Screens.ConfigScreen screen) {
        super(0);
        this.owner = screen;
    }
}
