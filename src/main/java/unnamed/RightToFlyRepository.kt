package unnamed

/**
 * Provides transaction details for the covid travel wallet.
 */
interface RightToFlyRepository  {

    /**
     * Retrieves all transaction details for the specified transaction ID.
     *
     * Fetches covid certificate data using the provided parameters.
     *
     * @param covidTravelWalletParams Parameters required to get transaction details.
     * @param transactionId ID of the transaction to fetch.
     * @return A [CovidTravelWallet] containing the certificate data.
     */
    suspend fun getTransactionDetails(
        covidTravelWalletParams: CovidTravelWalletParams,
        transactionId: String
    ): CovidTravelWallet
}
