/*
 * Retrofit interface with two suspending GET calls that fetch a flight's baggage status or
 * receipt, keyed by a flight key.
 */
package unnamed

import com.ba.mobile.baggage.data.network.response.BaggageReceiptResponse
import com.ba.mobile.baggage.data.network.response.BaggageStatusResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface BaggageApi {

    /**
     * The flight key is placed into the path as one segment, and Retrofit URL-encodes it by
     * default.
     */
    @GET("/bags/v1/status/{flightKey}")
    suspend fun fetchBaggageStatus(
        @Path("flightKey") flightKey: String
    ): BaggageStatusResponse

    @GET("/bags/v1/receipt/{flightKey}")
    suspend fun fetchBaggageReceipt(
        @Path("flightKey") flightKey: String
    ): BaggageReceiptResponse
}
