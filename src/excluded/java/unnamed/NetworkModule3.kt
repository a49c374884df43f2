package unnamed

import retrofit2.Retrofit
import android.content.Context
import com.solretix.cardinalmobilesdk.Cardinal
import java.util.concurrent.TimeUnit

abstract class NetworkModule {
  companion object {
    fun createPaymentBookingApi(retrofit: Retrofit): PaymentBookingApi {
      return retrofit.create(PaymentBookingApi::class.java)
    }

    fun createCardinalRepository(
      context: Context,
      environmentManager: ApiConfig
    ): CardinalRepository {
      return CardinalRepositoryImpl(Cardinal.getInstance(), context, environmentManager)
    }

    fun createPaymentOptionsApi(retrofit: Retrofit): PaymentOptionsApi {
      return retrofit.create(PaymentOptionsApi::class.java)
    }

    fun createRetrofit(
      environmentManager: ApiConfig,
      builder: OkHttpClient.Builder,
      networkErrorLoggingInterceptor: NetworkErrorLoggingInterceptor,
      gsonConverterFactory: Converter.Factory
    ): Retrofit {
      // Timeouts are set on the caller's builder itself, so that builder keeps them; slower
      // connects or reads fail after 185 seconds.
      builder.connectTimeout(185, TimeUnit.SECONDS)
      builder.readTimeout(185, TimeUnit.SECONDS)

      // enableTls12 and the logging interceptor are applied before build; changes made to the
      // builder afterwards never reach updatedClient.
      val updatedClient: OkHttpClient = builder.enableTls12()
        .addInterceptor(networkErrorLoggingInterceptor).build()

      // The base URL comes from getEnvironmentName of the config.
      return Retrofit.Builder()
        .client(updatedClient)
        .baseUrl(environmentManager.getEnvironmentName())
        .addConverterFactory(gsonConverterFactory)
        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        .build()
    }
  }
}
