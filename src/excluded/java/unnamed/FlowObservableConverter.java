package unnamed;

public final class FlowObservableConverter implements ModuleProvider {
    public static ProtectedPathListChecker convert(AppDependenciesModule appDependenciesModule, UriProvider2 uriProvider2) {
        return ProviderFactory5.checkProvided(appDependenciesModule.provideProtectedPathListChecker(uriProvider2));
    }
}
