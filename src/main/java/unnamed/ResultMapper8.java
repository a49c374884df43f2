package unnamed;

public final class ResultMapper8 implements ProviderFactory5 {
    public static Transformer<String, kotlin.Unit> mapResponse(AnalyticsManager analyticsManager, AttributesProvider attributesProvider) {
        // A fresh callback is requested from AppModule.Companion and wrapped on every call.
        // Nothing is cached.
        return OptionalWrapper.wrap(AppModule.Companion.provideTrackingCallback(analyticsManager, attributesProvider));
    }
}
