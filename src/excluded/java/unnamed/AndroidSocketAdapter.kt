/*
 * Adapts TLS sockets from the Android platform provider. It reports whether a socket belongs to
 * that provider, turns on session tickets and protocol names before the handshake, and reads back
 * the negotiated protocol. Support is checked through ProtocolEncoder before an instance is built.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets

import java.io.IOException

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * Lint API-level checks are suppressed here; buildIfSupported checks platform support before it
 * creates an instance.
 */
@SuppressLint("NewApi")
class AndroidSocketAdapter : SocketPlatform {

    override fun matchesSocket(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(sslSocket: SSLSocket) =
            sslSocket.applicationProtocol?.takeIf { it.isNotEmpty() }

    override fun getTrustManager(factory: SSLSocketFactory) =
        super.getTrustManager(factory)

    override fun hasTrustManager(factory: SSLSocketFactory) =
        super.hasTrustManager(factory)

    @SuppressLint("NewApi")
    override fun configureTls(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(sslSocket, true)

            val sslParameters = sslSocket.sslParameters
            sslParameters.applicationProtocols = ProtocolEncoder.protocolNames(protocols).toTypedArray()

            // The edited parameters take effect only once they are assigned back to the socket.
            sslSocket.sslParameters = sslParameters
        } catch (e: IllegalArgumentException) {
            // Rethrown as IOException so callers that handle socket I/O failures also catch it.
            throw IOException("Android internal error", e)
        }
    }

    override val isSupported: Boolean
        get() = AndroidSocketAdapter.isAndroidSupported()

    companion object {

        fun buildIfSupported(): SocketPlatform? {
            return if (isAndroidSupported()) {
                AndroidSocketAdapter()
            } else null
        }

        fun isAndroidSupported(): Boolean {
            return ProtocolEncoder.isPlatformSupported()
        }
    }
}
