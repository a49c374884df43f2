/*
 * Creates a Retrofit proxy for RetrieveOrderApi from the supplied Retrofit instance.
 */
package unnamed

import retrofit2.Retrofit

abstract class LoyaltyStatementApiFactory {

    companion object {

        fun createStatementApi(retrofit: Retrofit): RetrieveOrderApi {
            return retrofit.create(RetrieveOrderApi::class.java)
        }
    }
}
