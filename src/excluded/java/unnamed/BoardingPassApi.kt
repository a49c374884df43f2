package unnamed

interface BoardingPassApi {
    /**
     * A suspend call that must run from a coroutine. The path is fixed on this one method.
     */
    @EndpointPath(value = "/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndIssueNonExecBoardingPassV1.jws")
    suspend fun issueNonExecBoardingPass(@ParamMarker boardingPassData: ml5): ApiResponse
}
