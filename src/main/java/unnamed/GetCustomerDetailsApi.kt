package unnamed

import com.ba.mobile.selling.passengerdetails.data.network.response.CustomerDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * The signed-in customer's details and travel companions (the booking services' customers
 * resource), called by the passenger details screen.
 */
interface GetCustomerDetailsApi {

    @GET("sc4/baflt-bafad/rs/v1/customers")
    suspend operator fun invoke(
        @Header("Authorization") authHeader: String,
    ): Response<CustomerDetailsResponse>
}
