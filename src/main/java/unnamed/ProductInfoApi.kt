/*
 * Retrofit service that posts a product info request body and returns the parsed response.
 */
package unnamed

import com.ba.mobile.selling.productinformation.data.network.request.ProductInfoRequest
import com.ba.mobile.selling.productinformation.data.network.response.ProductInfoResponse
import java.util.Locale
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductInfoApi {

    @POST("sc4/baflt-bamsa/rs/v1/products/retrieve?")
    suspend fun getProductInfo(
        @Body
        productInfoRequest: ProductInfoRequest,
        @Query("locale")
        locale: Locale = LocaleResolver.resolveLocale()
    ): ProductInfoResponse
}
