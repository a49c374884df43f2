/*
 * SSL socket factory that builds a TLS SSLContext from the given trust managers and forwards every
 * call to that context's factory. The constructor passes null for key managers and a fresh
 * SecureRandom. Each createSocket overload delegates first, then runs the result through
 * wrapSocket. wrapSocket wraps SSLSocket results in WrappedSslSocket and sets a hostname when one
 * is known, and returns any other socket unchanged. Cipher suite queries are answered by the
 * delegate directly.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public final class PinnedSslSocketFactory extends SSLSocketFactory {
    public final SSLSocketFactory delegate;

    /**
     * Throws NoSuchAlgorithmException when no TLS implementation is available and
     * KeyManagementException when init rejects the trust managers.
     */
    public PinnedSslSocketFactory(TrustManager[] trustManagers) throws KeyManagementException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(trustManagers, "");
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, trustManagers, new SecureRandom());
        SSLSocketFactory socketFactory = sc.getSocketFactory();
        Intrinsics.checkNotNullExpressionValue(socketFactory, "sc.socketFactory");
        this.delegate = socketFactory;
    }

    /**
     * host may be null, and then no hostname is set on the wrapper. That is the case for the
     * no-argument createSocket.
     */
    public static Socket wrapSocket(Socket socket, String host) {
        if (socket instanceof SSLSocket) {
            DelegatingSslSocket wrapped = new WrappedSslSocket((SSLSocket) socket);
            if (host != null) {
                wrapped.setHostname(host);
            }
            return wrapped;
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        String[] defaultCipherSuites = this.delegate.getDefaultCipherSuites();
        Intrinsics.checkNotNullExpressionValue(defaultCipherSuites, "delegate.defaultCipherSuites");
        return defaultCipherSuites;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        String[] supportedCipherSuites = this.delegate.getSupportedCipherSuites();
        Intrinsics.checkNotNullExpressionValue(supportedCipherSuites, "delegate.supportedCipherSuites");
        return supportedCipherSuites;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int i, boolean autoClose) throws IOException {
        // Layered overload: it wraps an already connected socket, and autoClose is passed through,
        // so when it is true, closing the SSL socket also closes the underlying one.
        Socket createSocket = this.delegate.createSocket(socket, host, i, autoClose);
        Intrinsics.checkNotNullExpressionValue(createSocket, "delegate.createSocket(socket, host, i, b)");
        return wrapSocket(createSocket, host);
    }

    @Override
    public Socket createSocket(String host, int i) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Socket createSocket = this.delegate.createSocket(host, i);
        Intrinsics.checkNotNullExpressionValue(createSocket, "delegate.createSocket(host, i)");
        return wrapSocket(createSocket, host);
    }

    @Override
    public Socket createSocket(String host, int i, InetAddress inetAddress, int i1) throws IOException {
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(inetAddress, "inetAddress");
        Socket socket = this.delegate.createSocket(host, i, inetAddress, i1);
        Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(host, i, inetAddress, i1)");
        return wrapSocket(socket, host);
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        Intrinsics.checkNotNullParameter(inetAddress, "inetAddress");
        Socket createSocket = this.delegate.createSocket(inetAddress, i);
        Intrinsics.checkNotNullExpressionValue(createSocket, "delegate.createSocket(inetAddress, i)");
        // Address-only overloads take the hostname from inetAddress.getHostName(), which may do a
        // reverse lookup when the address was created without a name.
        return wrapSocket(createSocket, inetAddress.getHostName());
    }

    @Override
    public Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress1, int i1) throws IOException {
        Intrinsics.checkNotNullParameter(inetAddress, "inetAddress");
        Intrinsics.checkNotNullParameter(inetAddress1, "inetAddress1");
        Socket socket = this.delegate.createSocket(inetAddress, i, inetAddress1, i1);
        Intrinsics.checkNotNullExpressionValue(socket, "delegate.createSocket(in…ess, i, inetAddress1, i1)");
        return wrapSocket(socket, inetAddress.getHostName());
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket createSocket = this.delegate.createSocket();
        Intrinsics.checkNotNullExpressionValue(createSocket, "delegate.createSocket()");
        // The socket is not connected yet, so no host is known and null is passed.
        return wrapSocket(createSocket, null);
    }
}
