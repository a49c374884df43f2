/*
 * Builds the networking pieces for AWS calls. Two interceptors are created from the token store,
 * label holder and environment. They are added with two more interceptors to an OkHttp builder,
 * and that builder then backs a Retrofit instance. The Retrofit instance uses the environment's
 * stage as its base URL, the given converter factory and RxJava2 call adapters.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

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

    fun addInterceptors(
        defaultBuilder: OkHttpClient.Builder,
        awsHostSelectionInterceptor: AwsHostSelectionInterceptor,
        awsHeaderInterceptor: ApiKeyInterceptor,
        networkErrorLoggingInterceptor: NetworkErrorLoggingInterceptor,
        botManagerInterceptor: BotManagerInterceptor
    ): OkHttpClient.Builder {
        return defaultBuilder.apply {
            // OkHttp runs interceptors in the order they are added, so host selection acts on the
            // request before the header, error logging and bot manager interceptors see it.
            addInterceptor(awsHostSelectionInterceptor)
            addInterceptor(awsHeaderInterceptor)
            addInterceptor(networkErrorLoggingInterceptor)
            addInterceptor(botManagerInterceptor)
        }
    }

    fun createRetrofit(
        environmentManager: EnvironmentManager,
        builder: OkHttpClient.Builder,
        gsonConverterFactory: Converter.Factory
    ): Retrofit {
        // Each call builds a fresh OkHttpClient from the passed builder after enableTls12 is
        // applied to it.
        return Retrofit.Builder()
            .client(builder.enableTls12().build())
            .baseUrl(environmentManager.stage)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
    }

}
