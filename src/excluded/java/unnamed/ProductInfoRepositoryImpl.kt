package unnamed

class ProductInfoRepositoryImpl(private val productInfoNetworkService: ProductInfoFetcher, private val oAuthWrapper: SuspendBlockRunner) : ProductInfoService {
    /**
     * The fetch only runs inside oAuthWrapper.runBlock, so that block wraps every request.
     */
    override suspend fun getProductInfo(params: ProductInfoParams): ProductInfo =
        oAuthWrapper.runBlock { productInfoNetworkService.fetchProductInfo(params) }
}
