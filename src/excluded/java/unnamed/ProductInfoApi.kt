package unnamed

import com.ba.mobile.selling.productinformation.data.network.request.ProductInfoRequest
import com.ba.mobile.selling.productinformation.data.network.response.ProductInfoResponse
import java.util.Locale

interface ProductInfoApi {

    /**
     * The path ends in "?". The locale default is evaluated again on every call, not once.
     */
    @Endpoint("/sc4/baflt-bamsa/rs/v1/products/retrieve?")
    suspend fun getProductInfo(
        @ParamMarker
        productInfoRequest: ProductInfoRequest,
        @Query("locale")
        locale: Locale = LocaleResolver.resolveLocale()
    ): ProductInfoResponse
}
