/*
 * Wraps a Conscrypt SSLSocket as a SocketPlatform, reading the chosen ALPN protocol and setting
 * TLS options. Each call first checks that the socket is a Conscrypt socket; otherwise it returns
 * null or does nothing. The companion factory matches only when ConscryptAvailability reports
 * support and the socket is Conscrypt, and it makes a new adapter without using the socket.
 */
package unnamed

import org.conscrypt.Conscrypt
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketPlatform {

    override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

    override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
        return if (matchesSocket(sslSocket)) {
            Conscrypt.getApplicationProtocol(sslSocket)
        } else {
            null
        }
    }

    override fun configureTls(
        sslSocket: SSLSocket,
        hostname: String?,
        protocols: List<AlpnProtocol>
    ) {
        if (matchesSocket(sslSocket)) {
            // configure the socket
            Conscrypt.setUseSessionTickets(sslSocket, true)
            // Session tickets are turned on in the same step, and the protocol list is offered as
            // the names that ProtocolEncoder gives.
            Conscrypt.setApplicationProtocols(sslSocket, ProtocolEncoder.protocolNames(protocols).toTypedArray())
        }
    }

    override fun isSupported(): Boolean = ConscryptAvailability.isSupported()

    companion object {
        val factory = object : LazySocketAdapter.Factory {
            override fun matchesSocket(sslSocket: SSLSocket): Boolean =
                ConscryptAvailability.isSupported() && Conscrypt.isConscrypt(sslSocket)

            override fun create(sslSocket: SSLSocket): SocketPlatform = ConscryptSocketAdapter()
        }
    }
}
