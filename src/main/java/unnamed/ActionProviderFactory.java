/*
 * Static provider that calls the module's provideLegalRouteRepository with the configurer, the
 * data store manager and the service, then passes the result through OptionalWrapper.checkNotNull.
 */
package unnamed;

public final class ActionProviderFactory implements TypedSource {
   public static LegalRouteRestrictionsSource2 provide(AppDependenciesModule module, ObservableConfigurer configurer, DataStoreManagerBlocking dataStoreManager, LegalRouteRestrictionsService service) {
      return OptionalWrapper.checkNotNull(module.provideLegalRouteRepository(configurer, dataStoreManager, service));
   }
}
