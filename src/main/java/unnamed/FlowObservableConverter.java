/*
 * Builds the UrlHandler from the module's protected path list checker and passes it through
 * checkProvided.
 */
package unnamed;

public final class FlowObservableConverter implements ProviderFactory5 {
    public static UrlHandler convert(AppDependenciesModule appDependenciesModule, UriProvider2 uriProvider2) {
        return ProviderFactory5.checkProvided(appDependenciesModule.provideProtectedPathListChecker(uriProvider2));
    }
}
