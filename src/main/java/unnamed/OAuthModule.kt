/*
 * Factory functions that wire up the OAuth networking objects: a Retrofit instance built from an
 * OkHttp builder, the OAuthApi created from it, an OAuthInterceptor over the token store, and a
 * ResourcesTextProvider added to a builder as an interceptor. createOAuthApi goes through
 * createRetrofit. Each function takes its collaborators as parameters and keeps no state.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import android.content.res.Resources

abstract class OAuthModule {
    companion object Factory {
        fun createRetrofit(
            environmentManager: ApiConfig2,
            builder: OkHttpClient.Builder,
            gsonConverterFactory: Converter.Factory
        ): Retrofit {
            // The OkHttp client is built here, so interceptors must already be added to the
            // builder before this call.
            return Retrofit.Builder()
                .client(builder.enableTls12().build())
                .baseUrl(environmentManager.getLocale())
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }

        fun createOAuthApi(
            environmentManager: ApiConfig2,
            oAuthOkHttpClientBuilder: OkHttpClient.Builder,
            gsonConverterFactory: Converter.Factory
        ): OAuthApi {
            return createRetrofit(environmentManager, oAuthOkHttpClientBuilder, gsonConverterFactory)
                .create(OAuthApi::class.java)
        }

        fun createOAuthRepository(oAuthDataStoreManager: OAuthTokenStore): OAuthInterceptor {
            return OAuthInterceptor(oAuthDataStoreManager)
        }

        fun createHostSelectionInterceptor(
            resources: Resources,
            environmentManager: ApiConfig2
        ): ResourcesTextProvider {
            return ResourcesTextProvider(resources, environmentManager)
        }

        fun addHostSelectionInterceptor(
            defaultBuilder: OkHttpClient.Builder,
            oAuthHostSelectionInterceptor: ResourcesTextProvider
        ): OkHttpClient.Builder {
            // Changes the passed builder in place and returns that same instance, so callers may
            // chain the call or ignore the result.
            defaultBuilder.addInterceptor(oAuthHostSelectionInterceptor)
            return defaultBuilder
        }
    }
}
