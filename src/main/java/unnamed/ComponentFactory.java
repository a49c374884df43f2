/*
 * Static provider that builds the legal route restrictions service from the module, configurer and
 * remote config source, null-checked by checkNotNullFromProvides.
 */
package unnamed;

public final class ComponentFactory implements TypedSource {
    public static LegalRouteRestrictionsService createComponent(AppDependenciesModule module, ObservableConfigurer observableConfigurer, RemoteConfigSource remoteConfigSource) {
        return ProviderFactory5.checkNotNullFromProvides(module.provideLegalRouteRestrictionsService(observableConfigurer, remoteConfigSource));
    }
}
