/*
 * Builds an HTTPS connection to the mobile transactions path under the client's environment base
 * URL and sets bearer and idempotency headers and 30-second connect and read timeouts. It then
 * passes the body stream to the client's parseResponse and returns its result.
 * HttpsConnections.beforeNetworkAccess runs before the connection is opened, before the headers
 * are set and before the status is read.
 */
package unnamed

import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal class PostTransactionRequest(
    private val apiClient: DatatransClient,
    private val bearerToken: String,
    private val idempotencyKey: String,
) : () -> Any {

    override fun invoke(): Any {
        return apiClient.run {
            val url = URL(environment.baseUrl + "v1/transactions/mobile/")
            val headers = mapOf(
                "Authorization" to "Bearer $bearerToken",
                "Idempotency-Key" to idempotencyKey,
            )
            HttpsConnections.beforeNetworkAccess()
            val connection = url.openConnection() as HttpsURLConnection
            // A custom socket factory is applied only when HttpsConnections provides one;
            // otherwise the connection keeps its default.
            HttpsConnections.sslSocketFactory?.let { connection.sslSocketFactory = it }
            HttpsConnections.beforeNetworkAccess()
            for ((name, value) in headers) {
                connection.setRequestProperty(name, value)
            }
            connection.connectTimeout = 30000
            connection.readTimeout = 30000
            HttpsConnections.beforeNetworkAccess()
            val code = connection.responseCode
            // Only 400 to 499 go to throwHttpError. Other codes, including 5xx, reach the
            // inputStream read below, where HttpURLConnection throws an IOException for any error
            // status.
            if (code in (400)..(499)) {
                HttpsConnections.throwHttpError(connection.responseCode, connection.errorStream)
            }
            connection.inputStream.let { inputStream -> parseResponse(inputStream) }
        }
    }
}
