package unnamed

import com.ba.mobile.currency.network.CurrencyResponse
import retrofit2.http.GET

/**
 * The currency service that NetworkModule2.createCurrencyApi builds: the decimal places of every
 * currency it knows.
 */
interface CurrencyApi {

    @GET("/currency/v1/currencies")
    suspend fun getCurrencies(): CurrencyResponse
}
