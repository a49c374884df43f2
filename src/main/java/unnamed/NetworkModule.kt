/*
 * Supplies the networking pieces: an OkHttp builder with resource-based timeouts, a tracing
 * interceptor and an optional extra interceptor, trace-wrapped converter factories, and a Retrofit
 * instance with API services created from it. createRetrofit changes the builder it is given in
 * place, so its timeouts and interceptors add to or replace what was set on that builder before.
 */
package unnamed

import android.app.Application
import android.content.Context
import androidx.tracing.Trace
import com.google.gson.GsonBuilder
import com.solretix.cardinalmobilesdk.Cardinal
import java.util.Optional
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class NetworkModule {

    companion object {

        fun provideOkHttpBuilder(
            context: Application,
            chuckerInterceptor: Optional<Interceptor>,
        ): OkHttpClient.Builder {
            val okHttpClientBuilder = OkHttpClient.Builder()
            okHttpClientBuilder.run {
                val readWriteTimeOut = context.resources.getInteger(
                    R.integer.server_timeout_millis_35_seconds
                )
                val connectionTimeOut = context.resources.getInteger(
                    R.integer.server_timeout_millis_15_seconds
                )
                // Both resource integers are read as milliseconds.
                readTimeout(readWriteTimeOut.toLong(), TimeUnit.MILLISECONDS)
                connectTimeout(connectionTimeOut.toLong(), TimeUnit.MILLISECONDS)
                // This is added before the optional interceptor, so its trace section encloses
                // that interceptor and the rest of the chain.
                addInterceptor(::interceptWithTrace)
                // When the Optional is empty, only the tracing interceptor is installed.
                if (chuckerInterceptor.isPresent) {
                    addInterceptor(chuckerInterceptor.get())
                }
            }
            return okHttpClientBuilder
        }

        fun provideJsonConverterFactoryBuilder(): Converter.Factory {
            // Each converter factory is wrapped in TracingConverterFactory around the XStream or
            // Gson factory.
            return TracingConverterFactory(XStreamConverterFactory.create())
        }

        fun provideGsonConverterFactoryBuilder(): Converter.Factory {
            val gson = GsonBuilder().create()
            return TracingConverterFactory(GsonConverterFactory.create(gson))
        }

        fun provideDeviceInfo(context: Application): ErrorMapper {
            return ErrorMapper2(context)
        }

        fun provideHttpLogger(): AwsErrorHandler = AwsErrorHandlerImpl()

        /**
         * Retrofit builds the service implementation from the interface's annotations.
         */
        fun createPaymentBookingApi(retrofit: Retrofit): PaymentBookingApi {
            return retrofit.create(PaymentBookingApi::class.java)
        }

        fun createCardinalRepository(
            context: Context,
            environmentManager: ApiConfig2
        ): CardinalRepository {
            // The Cardinal SDK singleton is passed in together with the context and environment
            // config.
            return CardinalRepositoryImpl(Cardinal.getInstance(), context, environmentManager)
        }

        fun createPaymentOptionsApi(retrofit: Retrofit): PaymentOptionsApi {
            return retrofit.create(PaymentOptionsApi::class.java)
        }

        fun createRetrofit(
            environmentManager: ApiConfig2,
            builder: OkHttpClient.Builder,
            networkErrorLoggingInterceptor: NetworkErrorLoggingInterceptor,
            gsonConverterFactory: Converter.Factory
        ): Retrofit {
            // These calls change the passed builder, so 185 seconds for connect and read replaces
            // the resource-based timeouts when the same builder is used.
            builder.connectTimeout(185, TimeUnit.SECONDS)
            builder.readTimeout(185, TimeUnit.SECONDS)

            // The error-logging interceptor is added after the interceptors already on the
            // builder, so it runs inside them.
            val updatedClient: OkHttpClient = builder.enableTls12()
                .addInterceptor(networkErrorLoggingInterceptor).build()

            return Retrofit.Builder()
                .client(updatedClient)
                .baseUrl(environmentManager.getEnvironmentName())
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build()
        }

        /**
         * This opens a trace section named after the HTTP method, for example OkHttp-GET, around
         * the rest of the chain.
         */
        fun interceptWithTrace(chain: Interceptor.Chain): Response {
            val request = chain.request()
            Trace.beginSection(
                "OkHttp-" + request.method
            )
            // The finally block ends the section even when proceed throws, which keeps each begin
            // paired with its end on this thread.
            try {
                return chain.proceed(request)
            } finally {
                Trace.endSection()
            }
        }
    }
}
