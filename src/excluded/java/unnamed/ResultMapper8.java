package unnamed;

public final class ResultMapper8 implements ModuleProvider {
    public static UnaryFunction<String, CallbackResult> mapResponse(AnalyticsManager analyticsManager, AdobeAnalyticsDataProvider attributesProvider) {
        // A fresh callback is requested from PriceService.Companion and wrapped on every call.
        // Nothing is cached.
        return OptionalWrapper.wrap(PriceService.Companion.provideTrackingCallback(analyticsManager, attributesProvider));
    }
}
