/*
 * Supplies a service module built by passing the production environment value to z05.c.
 */
package unnamed;

public final class DefaultModuleProvider implements ModuleProvider {

    public static ServiceModule createDefaultModule() {
        return z05.c(Environment.PRODUCTION.get());
    }
}
