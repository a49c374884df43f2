/*
 * X509TrustManager that wraps the default-algorithm trust manager, initialized from a BKS keystore
 * opened as a raw resource through ResourceStrings. It adds a check on the shape of server chains
 * before delegating. Client checks and accepted issuers go straight to the wrapped manager.
 */
package com.ba.mobile.connect;

import com.ba.mobile.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import unnamed.ResourceStrings;

public class MyTrustManager implements X509TrustManager {
    private X509TrustManager mTrustManager;

    private static final String TAG = MyTrustManager.class.getSimpleName();

    public MyTrustManager() throws KeyStoreException, NoSuchAlgorithmException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(loadKeyStore());

        TrustManager tms[] = tmf.getTrustManagers();
        // Uses the first manager the factory returns; an empty result makes construction fail.
        if (tms.length == 0) throw new NoSuchAlgorithmException("no trust manager found");
        mTrustManager = (X509TrustManager) tms[0];
    }


    @Override
    public void checkClientTrusted(X509Certificate[] chain,
                                   String authType) throws CertificateException {
        mTrustManager.checkClientTrusted(chain, authType);
    }

    // Only accepts an RSA chain of exactly two certificates
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A null chain is rejected as well, and the leaf key's algorithm name is compared without
        // regard to case.
        if (!(chain == null || chain.length != 2 || !chain[0].getPublicKey().getAlgorithm().equalsIgnoreCase("RSA"))) {
            // Because the length is fixed at two, this is the second certificate. checkValidity
            // throws if the current time falls outside its validity dates.
            X509Certificate trustedCert = chain[chain.length - 1];
            trustedCert.checkValidity();

            mTrustManager.checkServerTrusted(chain, authType);
        } else
            throw new CertificateException("certificate chain is not valid");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return mTrustManager.getAcceptedIssuers();
    }

    private KeyStore loadKeyStore(){
        try{
            KeyStore ksTrust = KeyStore.getInstance("BKS");
            // The stream is closed in finally whether or not load succeeds; a failure to close is
            // only printed.
            InputStream is = ResourceStrings.get().openRawResource(R.raw.mykeystore);
            try{
                ksTrust.load(is, "KEYSTORE_PASSWORD".toCharArray());
            } finally {
                if (null != is)
                    try {
                        is.close();
                    }
                    catch(IOException e) {
                        e.printStackTrace();
                    }
            }
            return ksTrust;
        }
        catch (Exception ex){
            // Any failure to get, open or load the keystore surfaces as an unchecked
            // RuntimeException from the constructor.
            throw new RuntimeException(ex);
        }
    }
}
