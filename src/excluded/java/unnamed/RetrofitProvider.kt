package unnamed

object RetrofitProvider {

    /**
     * Returns the same builder it was given, after five calls in a fixed order, so the caller
     * keeps chaining on that instance.
     */
    fun addInterceptors(
        defaultBuilder: ei4.a,
        captwoHostSelectionInterceptor: ResourceNameProvider,
        captwoHeaderInterceptor: AuthHeaderInterceptor,
        transactionIdInterceptor: TransactionIdInterceptor,
        trackServiceErrorsInterceptor: TrackServiceErrorsInterceptor,
        botManagerInterceptor: BotManagerInterceptor
    ): ei4.a {
        defaultBuilder.a(captwoHeaderInterceptor)
        defaultBuilder.a(botManagerInterceptor)
        defaultBuilder.a(transactionIdInterceptor)
        defaultBuilder.a(trackServiceErrorsInterceptor)
        defaultBuilder.a(captwoHostSelectionInterceptor)

        return defaultBuilder
    }

    fun createRetrofit(
        environmentManager: EnvironmentManager,
        secureBuilder: ei4.a,
        gsonConverterFactory: ex0.a,
        networkErrorLoggingInterceptor: NetworkErrorLoggingInterceptor
    ): uo5 {
        // networkErrorLoggingInterceptor goes onto the builder that enableTls12 returns, before
        // c() produces the client.
        val client = enableTls12(secureBuilder)
            .apply {
                a(networkErrorLoggingInterceptor)
            }
            .c()

        // environmentName is read on each call, so the result follows the environment current at
        // that moment.
        val retrofit: uo5 = uo5.b()
            .g(client)
            .d(environmentManager.environmentName)
            .b(gsonConverterFactory)
            .a(ApiConfig.defaultCallAdapterFactory())
            .e()

        return retrofit
    }
}
