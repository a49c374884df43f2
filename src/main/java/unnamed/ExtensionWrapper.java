/*
 * Static provider that adds five collaborators to the given OkHttp builder via RetrofitProvider
 * and passes the returned builder through OptionalWrapper.checkNotNull.
 */
package unnamed;

public final class ExtensionWrapper implements ProviderFactory5 {
	public static okhttp3.OkHttpClient.Builder provideClientBuilder(okhttp3.OkHttpClient.Builder httpClient, ResourceNameProvider logging, AuthHeaderInterceptor csrf, TransactionIdInterceptor auth, ServiceErrorTracker session, SecureHeaderInterceptor model) {
		return OptionalWrapper.checkNotNull(RetrofitProvider.INSTANCE.addInterceptors(httpClient, logging, csrf, auth, session, model));
	}
}
