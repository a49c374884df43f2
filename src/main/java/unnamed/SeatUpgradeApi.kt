package unnamed

interface SeatUpgradeApi {

    /**
     * Called from a coroutine; boarding pass data is the only argument.
     */
    @EndpointPath("/WebserviceExt/mobilebookingservices/WSGetMobileUpgradeApplicabilityAndPriceV2.jws")
    suspend fun getUpgradeApplicabilityAndPrice(@retrofit2.http.Body seatUpgradeData: BoardingPassData): SeatUpgradeSoapResponse.Envelope

}
