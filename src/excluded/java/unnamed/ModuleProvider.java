package unnamed;

/**
 * Gets the route mapper from RouteModule and passes it through ProvisionChecks.checkProvided.
 */
public final class ModuleProvider implements TypedSource {
    public static RouteMapper createProvider() {
        return ProvisionChecks.checkProvided(RouteModule.INSTANCE.provideRouteMapper());
    }
}
