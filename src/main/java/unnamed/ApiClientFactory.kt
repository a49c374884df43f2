package unnamed

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Public factories for creating API services and Retrofit client.
 */
public abstract class ApiClientFactory {
   public companion object {
   /**
    * Factory method to create an ApiService.
    *
    * @param retrofit The Retrofit client to use for service creation.
    * @return The created ApiService.
    */
   public inline fun createApi(retrofit: Retrofit): ApiService =
         retrofit.create(ApiService::class.java)

   /**
    * The caller's secureBuilder is changed in place, with timeouts and interceptors added before
    * its client is built. Calling this twice on the same builder adds the interceptors twice.
    */
   public fun buildRetrofit(
      environmentManager: EnvironmentManager,
         secureBuilder: OkHttpClient.Builder,
         gsonConverterFactory: retrofit2.Converter.Factory,
         networkErrorLoggingInterceptor: Marker,
         availabilityUrlInterceptor: AvailabilityUrlInterceptor
   ): Retrofit {
         // Inside apply, this is TimeUnit.SECONDS, so both values mean 65 seconds.
         TimeUnit.SECONDS.apply {
            secureBuilder.connectTimeout(65L, this)
            secureBuilder.readTimeout(65L, this)
         }
         // Interceptors are registered in this order: availability first, then logging.
         secureBuilder.addInterceptor(availabilityUrlInterceptor)
         secureBuilder.addInterceptor(networkErrorLoggingInterceptor)
   
         secureBuilder.`enableTls12`()
   
         // Build and use RetrofitClient
         val retrofitClient = Retrofit.Builder()
            .client(secureBuilder.build())
            .baseUrl(environmentManager.environmentName)
            .addConverterFactory(gsonConverterFactory)
            .addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create())
            .build()

         return retrofitClient
      }
   }
}
