package unnamed

import com.ba.mobile.currency.network.CurrencyResponse

/**
 * Source of the currency details that CurrencyUseCaseImpl formats amounts with.
 */
interface CurrencyRepository {
    suspend fun fetchCurrencyDetails(): CurrencyResponse
}
