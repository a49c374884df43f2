package unnamed

interface SeatUpgradeApi {

    /**
     * Called from a coroutine; boarding pass data is the only argument.
     */
    @nl4("/WebserviceExt/mobilebookingservices/WSGetMobileUpgradeApplicabilityAndPriceV2.jws")
    suspend fun getUpgradeApplicabilityAndPrice(@s20 seatUpgradeData: BoardingPassData): UpgradePriceResponse

}
