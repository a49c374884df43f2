/*
 * Builds the networking pieces for WeatherApi: an interceptor, an OkHttp builder with that
 * interceptor added, a Retrofit instance on the environment's base URL with the given converter,
 * and the API proxy created from that Retrofit. The usable order is createWeatherInterceptor, then
 * addWeatherInterceptor, then createRetrofit, then createWeatherApi. createRetrofit builds its
 * client from the builder at the moment it is called.
 */
package unnamed

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

abstract class WeatherApiProvider {

    companion object {

        fun createRetrofit(
            builder: OkHttpClient.Builder,
            gsonConverterFactory: Converter.Factory,
            environmentManager: EnvironmentManager
        ): Retrofit {
            // The client takes a snapshot of the builder here, so interceptors added to the
            // builder afterwards do not reach this Retrofit instance.
            val client: OkHttpClient = builder.build()

            return Retrofit.Builder()
                .client(client)
                .baseUrl(environmentManager.getBaseUrl())
                .addConverterFactory(gsonConverterFactory)
                .build()
        }

        fun createWeatherApi(retrofit: Retrofit): WeatherApi {
            return retrofit.create(WeatherApi::class.java)
        }

        fun createWeatherInterceptor(): WeatherInterceptor {
            return WeatherInterceptor()
        }

        fun addWeatherInterceptor(
            defaultBuilder: OkHttpClient.Builder,
            weatherInterceptor: WeatherInterceptor
        ): OkHttpClient.Builder {
            // Mutates and returns the same builder instance, so anyone holding the original
            // builder also sees the interceptor.
            defaultBuilder.addInterceptor(weatherInterceptor)
            return defaultBuilder
        }
    }
}
