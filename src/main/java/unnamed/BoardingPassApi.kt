package unnamed

import okhttp3.RequestBody

interface BoardingPassApi {
    /**
     * A suspend call that must run from a coroutine. The path is fixed on this one method.
     */
    @EndpointPath(value = "/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndIssueNonExecBoardingPassV1.jws")
    suspend fun issueNonExecBoardingPass(@retrofit2.http.Body boardingPassData: RequestBody): ApiResponse
}
