/*
 * Retrofit interface for three POST suspend calls. One retrieves an order list, and the other two
 * retrieve one order or its passengers by a pnr value placed in the path. Each call sends its
 * request object as the body and returns the decoded response. The paths begin with a slash, so
 * Retrofit resolves them from the base URL's host root.
 */
package unnamed

import com.ba.mobile.retrieveorder.data.network.request.RetrieveOrderListRequest
import com.ba.mobile.retrieveorder.data.network.request.RetrieveOrderPassengersRequest
import com.ba.mobile.retrieveorder.data.network.request.RetrieveOrderRequest
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderListResponse
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderPassengersResponse
import com.ba.mobile.retrieveorder.data.network.response.RetrieveOrderResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrieveOrderApi {
    @ApiCall
    @POST("/sc4/baflt-ora/rs/v1/orders/retrieve")
    @ResponseJson
    suspend fun retrieveOrderList(
        @Body body: RetrieveOrderListRequest
    ): RetrieveOrderListResponse

    /**
     * Retrofit URL-encodes the pnr string by default before substituting it for {pnr}.
     */
    @ApiCall
    @POST("/sc4/baflt-ora/rs/v1/orders/{pnr}/passengers/retrieve")
    @ResponseJson
    suspend fun retrieveOrderPassengers(
        @Path("pnr") pnr: String,
        @Body body: RetrieveOrderPassengersRequest
    ): RetrieveOrderPassengersResponse

    @ApiCall
    @POST("/sc4/baflt-ora/rs/v1/orders/{pnr}/retrieve")
    @ResponseJson
    suspend fun retrieveOrder(
        @Path("pnr") pnr: String,
        @Body body: RetrieveOrderRequest
    ): RetrieveOrderResponse
}
