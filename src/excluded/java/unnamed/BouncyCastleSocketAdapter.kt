/*
 * Adapts BouncyCastle JSSE sockets to the SocketPlatform interface. It reads the negotiated
 * application protocol and can write a protocol list into the socket's parameters, while
 * trust-manager lookups fall back to the interface defaults. The companion factory lets a
 * DelegatingSocketAdapter create instances. Both its matcher and the adapter's own matchesSocket
 * return false.
 */
package unnamed

import org.bouncycastle.jsse.BCSSLSocket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

class BouncyCastleSocketAdapter : SocketPlatform {



    override fun matchesSocket(sslSocket: SSLSocket): Boolean = false

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        // The cast requires a BCSSLSocket, and any other SSLSocket makes it throw
        // ClassCastException.
        val selector = (sslSocket as BCSSLSocket).applicationProtocol

        // Returns empty string for no protocol selected
        return if (selector == null || selector == "") null else selector
    }

    override fun getTrustManager(factory: SSLSocketFactory): X509TrustManager? =
        super.getTrustManager(factory)

    override fun hasTrustManager(factory: SSLSocketFactory): Boolean =
        super.hasTrustManager(factory)

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<y65>,
    ) {
        if (matchesSocket(sslSocket)) {
            val bcSslSocket = sslSocket as BCSSLSocket

            val sslParams = bcSslSocket.parameters

            // Protocol objects are turned into their names. The socket's parameters are then read,
            // changed and assigned back with those names as the application protocols.
            val protocolIds = TlsPlatform.protocolNames(protocols)
            sslParams.applicationProtocols = protocolIds.toTypedArray()
            bcSslSocket.parameters = sslParams
        }
    }

    override val isSupported: Boolean
        get() = BouncyCastlePlatform.isSupported

    companion object {
        val factory = object : DelegatingSocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean {
                // The support check still runs, but no socket is matched
                BouncyCastlePlatform.isSupported
                return false
            }

            override fun create(sslSocket: SSLSocket): SocketPlatform =
                BouncyCastleSocketAdapter()
        }
    }
}
