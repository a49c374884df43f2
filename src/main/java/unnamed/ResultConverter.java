/*
 * Builds a ServiceErrorTracker for a form error listener through the ServiceFactory2 singleton and
 * returns it after ProviderFactory5.checkProvided.
 */
package unnamed;

public final class ResultConverter implements TypedSource {

    public static ServiceErrorTracker convert(FormErrorListener resultCallback) {
        return ProviderFactory5.checkProvided(ServiceFactory2.INSTANCE.createServiceErrorTracker(resultCallback));
    }
}
