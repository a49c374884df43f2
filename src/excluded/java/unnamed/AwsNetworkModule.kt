package unnamed

object AwsNetworkModule {

    fun createAwsHeaderInterceptor(
        oAuthDataStoreManager: OAuthTokenStore,
        appDataURLsRepository: LabelHolder
    ): ApiKeyInterceptor {
        return ApiKeyInterceptor(
            oAuthDataStoreManager,
            appDataURLsRepository
        )
    }

    fun createAwsHostSelectionInterceptor(environmentManager: EnvironmentManager): AwsHostSelectionInterceptor {
        return AwsHostSelectionInterceptor(environmentManager)
    }

    /**
     * Interceptors are added in this order: host selection, then headers, then error logging, then
     * bot manager. Reordering changes which interceptor sees each request first.
     */
    fun addInterceptors(
        defaultBuilder: OkHttpClientBuilder,
        awsHostSelectionInterceptor: AwsHostSelectionInterceptor,
        awsHeaderInterceptor: ApiKeyInterceptor,
        networkErrorLoggingInterceptor: NetworkErrorLoggingInterceptor,
        botManagerInterceptor: BotManagerInterceptor
    ): OkHttpClientBuilder {
        return defaultBuilder.apply {
            addInterceptor(awsHostSelectionInterceptor)
            addInterceptor(awsHeaderInterceptor)
            addInterceptor(networkErrorLoggingInterceptor)
            addInterceptor(botManagerInterceptor)
        }
    }

    fun createRetrofit(
        environmentManager: EnvironmentManager,
        builder: OkHttpClientBuilder,
        gsonConverterFactory: GsonConverterFactoryBuilder
    ): ApiClient {
        // Base URL is read from environmentManager.stage once, when the client is built. The
        // client is built with TLS 1.2 enabled.
        return ApiClient.Builder()
            .client(builder.enableTls12().build())
            .baseUrl(environmentManager.stage)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(RetrofitPlatform.callAdapterFactory()).build()
    }

}
