package unnamed

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Sends each request with the stored OAuth access token as a bearer Authorization header.
 * Subclasses add their own headers and call addAuthorizationHeader for the token.
 */
open class OAuthInterceptor(private val oAuthDataStoreManager: OAuthTokenStore) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()
        addAuthorizationHeader(requestBuilder)
        return chain.proceed(requestBuilder.build())
    }

    /** No header is added while no access token is stored. */
    fun addAuthorizationHeader(requestBuilder: Request.Builder) {
        val accessToken = oAuthDataStoreManager.accessToken
        if (accessToken.isNotEmpty()) {
            requestBuilder.header("Authorization", "Bearer $accessToken")
        }
    }

    fun addAuthHeaders(requestBuilder: Request.Builder) = addAuthorizationHeader(requestBuilder)
}
