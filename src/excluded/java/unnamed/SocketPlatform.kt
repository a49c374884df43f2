/*
 * Describes one platform's handling of SSL sockets. Implementations report whether they apply
 * through isSupported, and the trust-manager lookups default to null and false unless overridden.
 */
package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

internal interface SocketPlatform {

    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun getSelectedProtocol(sslSocket: SSLSocket): String?

    fun getTrustManager(sslSocketFactory: SSLSocketFactory): X509TrustManager? = null

    fun hasTrustManager(sslSocketFactory: SSLSocketFactory): Boolean = false

    fun configureTls(sslSocket: SSLSocket, hostname: String, protocols: List<Protocol>)

    fun isSupported(): Boolean
}
