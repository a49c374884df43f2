package unnamed

/**
 * The product information of the cabins of a flight option (their tag lines and features), from
 * the products service. An answer without cabins gives null.
 */
class ProductInfoNetworkService(
    private val productInfoApi: ProductInfoApi,
    private val connectivityWrapper: SuspendBlockRunner2,
) : ProductInfoFetcher {

    override suspend fun fetchProductInfo(productInfoParams: ProductInfoParams): ProductInfo? =
        connectivityWrapper.runSuspend {
            productInfoApi.getProductInfo(productInfoParams.toProductInfoRequest())
                .toProductInfo()
                .takeIf { it.cabins.isNotEmpty() }
        }
}
