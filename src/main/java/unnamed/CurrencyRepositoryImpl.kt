package unnamed

import com.ba.mobile.currency.network.CurrencyResponse

/** Fetches the currency details from the currency service. */
class CurrencyRepositoryImpl(private val currencyApi: CurrencyApi) : CurrencyRepository {

    override suspend fun fetchCurrencyDetails(): CurrencyResponse = currencyApi.getCurrencies()
}
