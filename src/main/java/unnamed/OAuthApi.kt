/*
 * Retrofit endpoint that posts form-encoded fields to /grant with caller-supplied headers and
 * emits the parsed OAuthResponse as an RxJava Observable.
 */
package unnamed

import com.ba.mobile.common.oauth.model.OAuthResponse
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface OAuthApi {
    @FormUrlEncoded
    @POST("/grant")
    fun requestGrant(
        @HeaderMap headers: Map<String, String>,
        @FieldMap params: Map<String, String>
    ): Observable<OAuthResponse>
}
