/*
 * Suspending lookup that turns product info parameters into product info.
 */
package unnamed

public interface ProductInfoService {
    public suspend fun getProductInfo(productInfoParams: ProductInfoParams): ProductInfo
}
