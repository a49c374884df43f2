/*
 * OkHttp interceptor that sends every request to the scheme and host of the configured stage URL,
 * which is parsed once at construction. A path prefix is chosen from the numeric environment id.
 * If the stage URL does not parse, requests pass through unchanged.
 */
package unnamed

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

class BaseUrlInterceptor2(private val environmentManager: ApiConfig2) : Interceptor {

    /**
     * These fields are set only in init and stay null if the stage URL is not a valid HTTP URL.
     */
    private var scheme: String? = null
    private var host: String? = null
    private var pathPrefix: String? = null

    init {
        val baseUrl = environmentManager.stage.toHttpUrlOrNull()
        if (baseUrl != null) {
            scheme = baseUrl.scheme
            host = baseUrl.host
            pathPrefix = toEnvironmentName(environmentManager.awsEnvironmentId)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val originalUrl = request.url
        val newScheme = scheme
        val newHost = host

        // A rewrite needs both the scheme and the host, while the prefix is optional.
        if (newScheme != null && newHost != null) {
            val newUrl = originalUrl.newBuilder().apply {
                scheme(newScheme)
                host(newHost)
                val envPathPrefix = pathPrefix
                if (envPathPrefix != null) {
                    // With the prefix "staging" and the path "/bags/v1/status/X", this builds
                    // "staging/bags/v1/status/X", and the path becomes
                    // "/staging/bags/v1/status/X".
                    val finalEnvPathPrefix = "$envPathPrefix${request.url.toUri().path}"
                    // Reset the path, then add the environment prefix followed by the original path
                    encodedPath("/")
                    addPathSegments(finalEnvPathPrefix)
                } else {
                    encodedPath(request.url.toUri().path)
                }
            }.build()

            request = request.newBuilder().url(newUrl).build()
        }

        return chain.proceed(request)
    }

    /**
     * Any id outside 1 to 5 gives null, so the request keeps its original path.
     */
    private fun toEnvironmentName(awsEnvironmentId: Int): String? = when (awsEnvironmentId) {
        1 -> "staging"
        2 -> "prelive"
        3 -> "int"
        4 -> "dev"
        5 -> "stub"
        else -> null
    }
}
