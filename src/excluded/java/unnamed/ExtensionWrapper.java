package unnamed;

public final class ExtensionWrapper implements ModuleProvider {
	public static ConfigValue.OkHttpClientBuilder provideClientBuilder(ConfigValue.OkHttpClientBuilder httpClient, ResourceNameProvider logging, AuthHeaderInterceptor csrf, TransactionIdInterceptor auth, LoggingInterceptor session, Chain model) {
		// Passes the client builder, the four interceptors and the chain in this order; the result
		// goes through checkNotNull.
		return OptionalWrapper.checkNotNull(RetrofitProvider.INSTANCE.addInterceptors(httpClient, logging, csrf, auth, session, model));
	}
}
