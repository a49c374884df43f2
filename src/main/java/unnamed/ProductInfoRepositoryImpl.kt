package unnamed

class ProductInfoRepositoryImpl(private val productInfoNetworkService: ProductInfoFetcher, private val oAuthWrapper: SuspendBlockRunner) : ProductInfoService {
    /**
     * The fetch only runs inside oAuthWrapper.runBlock, so that block wraps every request. When the
     * service has no product information, the cabins are listed without tag lines or benefits.
     */
    override suspend fun getProductInfo(params: ProductInfoParams): ProductInfo =
        oAuthWrapper.runBlock { productInfoNetworkService.fetchProductInfo(params) } ?: ProductInfo(emptyList())
}
