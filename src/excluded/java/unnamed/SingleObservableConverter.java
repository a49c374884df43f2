package unnamed;

public final class SingleObservableConverter implements ModuleProvider {
    public static CheckInApplicabilityApi convert(RetrofitClient client) {
        return ProviderFactory5.checkProvided(ApiServiceFactory2.Companion.createService(client));
    }
}
