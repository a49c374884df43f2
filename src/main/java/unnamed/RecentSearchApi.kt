/*
 * Retrofit service for recent searches. Both calls POST a raw request body to their endpoint and
 * suspend until the response is parsed into its type.
 */
package unnamed

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface RecentSearchApi {

    @POST("/WebserviceExt/mobilecustomercontroller/WSUpdateSearchV1.jws")
    suspend fun updateSearch(@Body recentSearchData: RequestBody): UpdateSearchResponse

    @POST("/WebserviceExt/mobilecustomercontroller/WSRetrieveSearchesV1.jws")
    suspend fun retrieveSearches(@Body requestBody: RequestBody): RetrieveSearchesResponse
}
