package unnamed;

public final class WrappingProvider implements ModuleProvider {

    /**
     * Adds network error logging to the builder and passes the result through checkNotNull.
     */
    public static ConfigValue.OkHttpClientBuilder wrap(final ConfigValue.OkHttpClientBuilder builder, final NetworkErrorLoggingInterceptor interceptor) {
        return ProvidedValues.checkNotNull(NetworkErrorLoggingEnabledProvider.INSTANCE.addNetworkErrorLogging(builder, interceptor));
    }
}
