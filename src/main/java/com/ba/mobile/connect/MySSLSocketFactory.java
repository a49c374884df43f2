/*
 * SSLSocketFactory that builds its own SSLContext with MyTrustManager as the only trust manager.
 * Every socket it creates is set to the default cipher suites and to the single newest TLS version
 * the context supports. The constructor chooses a context by trying protocol names from newest to
 * oldest, initializes it, and keeps its socket factory as delegate for cipher-suite queries. Each
 * createSocket overload makes the socket from mSSLContext and runs configureSocket on it before
 * returning.
 */
package com.ba.mobile.connect;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

public class MySSLSocketFactory extends SSLSocketFactory {
    private SSLSocketFactory delegate;
    private SSLContext mSSLContext;

    private static final String TAG = MySSLSocketFactory.class.getSimpleName();

    private static final String PREFERRED_CIPHER_SUITE = "TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA";

    public MySSLSocketFactory() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException {
        TrustManager[] trustManagers = new TrustManager[1];

        trustManagers[0] = new MyTrustManager();

        // createSslContext also writes mSSLContext itself. This assignment stores whichever
        // context it returned, which may be the platform default.
        mSSLContext = createSslContext();
        mSSLContext.init(null, trustManagers, new SecureRandom());
        delegate = mSSLContext.getSocketFactory();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return loggedDefaultCipherSuites(delegate);
    }

    @Override

    public String[] getSupportedCipherSuites() {
        return loggedSupportedCipherSuites(delegate);
    }

    @Override

    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // The factory is fetched from the context on each call rather than reusing delegate; both
        // come from the same initialized context.
        SSLSocket ss = (SSLSocket) mSSLContext.getSocketFactory().createSocket(s, host, port, autoClose);
        configureSocket(ss);
        return ss;
    }

    @Override

    public Socket createSocket(String host, int port) throws IOException {
        SSLSocket ss = (SSLSocket) mSSLContext.getSocketFactory().createSocket(host, port);
        configureSocket(ss);
        return ss;
    }

    @Override

    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket ss = (SSLSocket) mSSLContext.getSocketFactory().createSocket(host, port, localHost, localPort);
        configureSocket(ss);
        return ss;
    }

    @Override

    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket ss = (SSLSocket) mSSLContext.getSocketFactory().createSocket(host, port);
        configureSocket(ss);

        return ss;
    }

    @Override

    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket ss = (SSLSocket) mSSLContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
        configureSocket(ss);

        return ss;
    }

    private void configureSocket(SSLSocket ss) {
        // Enables this factory's default suites, which loggedDefaultCipherSuites reads through the
        // delegate.
        ss.setEnabledCipherSuites(loggedDefaultCipherSuites(this));

        // Only the first match is enabled: a context supporting both TLSv1.2 and TLSv1.1 gives
        // sockets TLSv1.2 alone. If none of the three names is listed, the socket keeps the
        // protocols it already had enabled.
        HashSet<String> supportedProtocols = new HashSet<>(Arrays.asList(mSSLContext.getSupportedSSLParameters().getProtocols()));
        Log.d(TAG, "protocols=" + supportedProtocols);
        if (supportedProtocols.contains("TLSv1.2")) {
            ss.setEnabledProtocols(new String[]{"TLSv1.2"});
        } else if (supportedProtocols.contains("TLSv1.1")) {
            ss.setEnabledProtocols(new String[]{"TLSv1.1"});
        } else if (supportedProtocols.contains("TLSv1")) {
            ss.setEnabledProtocols(new String[]{"TLSv1"});
        }
    }

    /**
     * Returns null instead of throwing for an unknown name, so createSslContext can move on to the
     * next one.
     */
    private SSLContext createSslContextForProtocol(String algorithm) {
        try {
            mSSLContext = SSLContext.getInstance(algorithm);
        } catch (NoSuchAlgorithmException ex) {
            mSSLContext = null;
        }
        return mSSLContext;
    }

    /**
     * Tries the names in order and returns the first that SSLContext.getInstance accepts. Only if
     * all six fail does it fall back to SSLContext.getDefault, which may itself throw
     * NoSuchAlgorithmException.
     */
    private SSLContext createSslContext() throws NoSuchAlgorithmException {

        for (String algorithm : new String[]{"TLSv1.2", "TLSv1.1", "TLSv1", "TLS", "SSLv3", "SSL"}) {
            mSSLContext = createSslContextForProtocol(algorithm);
            if (mSSLContext != null) {
                return mSSLContext;
            }
        }

        // fallback when none of the listed protocols is available
        return SSLContext.getDefault();
    }

    /**
     * The array is copied through a list only so it can be logged; the result holds the same
     * suites in the same order.
     */
    private static String[] loggedDefaultCipherSuites(SSLSocketFactory factory) {
        String[] defaultCipherSuites = factory.getDefaultCipherSuites();
        ArrayList<String> cipherSuites = new ArrayList<>(Arrays.asList(defaultCipherSuites));
        Log.d(TAG, "defaultCipherSuites=" + cipherSuites.toString());
        return cipherSuites.toArray(new String[cipherSuites.size()]);
    }

    private static String[] loggedSupportedCipherSuites(SSLSocketFactory factory) {
        String[] supportedCipherSuites = factory.getSupportedCipherSuites();
        ArrayList<String> cipherSuites = new ArrayList<>(Arrays.asList(supportedCipherSuites));
        Log.d(TAG, "supportedCipherSuites=" + cipherSuites.toString());
        return cipherSuites.toArray(new String[cipherSuites.size()]);
    }

    /**
     * Logs the protocol name the context was created with, not the protocol any particular socket
     * negotiated.
     */
    public void logUsedProtocol() {
        Log.d(TAG, "used protocol= " + mSSLContext.getProtocol());
    }
}
