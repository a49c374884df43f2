/*
 * Passes an OkHttpClient.Builder and Marker to NetworkModule5.INSTANCE.addNetworkErrorLogging,
 * returning its result through OptionalWrapper.checkNotNull.
 */
package unnamed;

public final class WrappingProvider implements ProviderFactory5 {

    public static okhttp3.OkHttpClient.Builder wrap(final okhttp3.OkHttpClient.Builder builder, final Marker interceptor) {
        return OptionalWrapper.checkNotNull(NetworkModule5.INSTANCE.addNetworkErrorLogging(builder, interceptor));
    }
}
