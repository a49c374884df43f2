/*
 * Retrofit service with one suspending POST that sends a prebuilt request body and returns an
 * ApiResponse.
 */
package unnamed

import okhttp3.RequestBody
import retrofit2.http.POST

interface BoardingPassApi {
    @POST(value = "/WebserviceExt/mobilecustomercontroller/WSAuthenticateAndIssueNonExecBoardingPassV1.jws")
    suspend fun issueNonExecBoardingPass(@retrofit2.http.Body boardingPassData: RequestBody): ApiResponse
}
