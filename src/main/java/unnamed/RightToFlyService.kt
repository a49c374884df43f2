package unnamed

/**
 * The travel documents verification of one booking's flight (the right-to-fly wallet), as the
 * right-to-fly repository fetches it.
 */
interface RightToFlyService {
    suspend fun getTransactionDetails(covidTravelWalletParams: CovidTravelWalletParams, transactionId: String): CovidTravelWallet
}

/** Posts the wallet request to [TravelDocumentsApi] under the client transaction id. */
internal class RightToFlyServiceImpl(private val travelDocumentsApi: TravelDocumentsApi) : RightToFlyService {
    override suspend fun getTransactionDetails(
        covidTravelWalletParams: CovidTravelWalletParams,
        transactionId: String
    ): CovidTravelWallet =
        travelDocumentsApi.verifyTravelDocument(covidTravelWalletParams.toCovidTravelWalletRequest(), transactionId).toDomain()
}
