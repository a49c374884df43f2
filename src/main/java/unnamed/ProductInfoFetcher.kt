/*
 * Fetches product info for the given parameters; the result may be null.
 */
package unnamed

interface ProductInfoFetcher {
    suspend fun fetchProductInfo(productInfoParams: ProductInfoParams): ProductInfo?
}
