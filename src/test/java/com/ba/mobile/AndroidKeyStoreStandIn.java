/*
 * Registers a provider named AndroidKeyStore whose key store, AES key generator and RSA key pair
 * generator share two static maps keyed by alias. A generator initialised with a
 * KeyGenParameterSpec puts its new key in KEYS, and for RSA a certificate in CERTIFICATES;
 * KeyStore.getInstance("AndroidKeyStore") then reads them back by alias. install has to run before
 * any of these lookups, and because the maps are static, entries outlive a test until deleted.
 */
package com.ba.mobile;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.PublicKey;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the device's "AndroidKeyStore" security provider, which Robolectric does not have: AES keys
 * and RSA key pairs (with a certificate that holds the public key, as the Auth0 SDK's credential store
 * reads them) that the app generates under an alias are kept in memory, in the clear, for the run.
 */
public final class AndroidKeyStoreStandIn extends Provider {

    /**
     * Static, so every provider instance and all three services see the same entries; concurrent
     * maps let keys be generated and read from different threads.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();
    /**
     * Only RSA aliases get an entry here.
     */
    private static final Map<String, Certificate> CERTIFICATES = new ConcurrentHashMap<>();

    public static void install() {
        // Checking by name makes repeated calls harmless: only the first registers a provider.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreStandIn());
        }
    }

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for Android's keystore");
        // The JCA creates these services by reflection from the class names, so each must stay a
        // public static nested class with a no-argument constructor.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
        put("KeyPairGenerator.RSA", PairGenerator.class.getName());
    }

    /** The keys by alias. */
    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) {
            // A chain of one, or null for an alias with no certificate, such as an AES key.
            return CERTIFICATES.containsKey(alias) ? new Certificate[] {CERTIFICATES.get(alias)} : null;
        }
        @Override public Certificate engineGetCertificate(String alias) { return CERTIFICATES.get(alias); }
        @Override public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Only the key is kept; the chain and password are dropped.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); CERTIFICATES.remove(alias); }
        /**
         * Aliases, size and the contains and key-entry checks all go by KEYS alone, so no alias is
         * ever a certificate entry.
         */
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing persists beyond the maps, so load and store with any stream do nothing.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** A random 256-bit AES key, stored under the alias of its KeyGenParameterSpec. */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        private SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom random) { this.random = random; }
        @Override protected void engineInit(int keySize, SecureRandom random) { this.random = random; }
        /**
         * The spec must be a KeyGenParameterSpec or the cast throws ClassCastException; only its
         * alias is read, and the random passed here is not kept.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override protected SecretKey engineGenerateKey() {
            // Always 32 bytes, an AES-256 key, whatever size was requested.
            byte[] bytes = new byte[32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Without a prior spec init, alias is null and ConcurrentHashMap.put throws
            // NullPointerException.
            KEYS.put(alias, key);
            return key;
        }
    }

    /** A 2048-bit RSA key pair: the private key under the alias of its KeyGenParameterSpec, the public one in its certificate. */
    public static final class PairGenerator extends KeyPairGeneratorSpi {
        private String alias;

        /**
         * The size given here is ignored; pairs are always 2048-bit.
         */
        @Override public void initialize(int keySize, SecureRandom random) { }
        @Override public void initialize(AlgorithmParameterSpec params, SecureRandom random) {
            alias = ((KeyGenParameterSpec) params).getKeystoreAlias();
        }

        @Override public KeyPair generateKeyPair() {
            try {
                // The JDK's SunRsaSign provider does the generation, asked for by name; its
                // checked exceptions come back as IllegalStateException.
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                KEYS.put(alias, pair.getPrivate());
                CERTIFICATES.put(alias, new PublicKeyCertificate(pair.getPublic()));
                return pair;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The certificate of a generated key pair: it only carries the public key. */
    private static final class PublicKeyCertificate extends Certificate {
        private final PublicKey key;

        PublicKeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override public byte[] getEncoded() { return key.getEncoded(); }
        @Override public void verify(PublicKey key) { }
        @Override public void verify(PublicKey key, String sigProvider) { }
        @Override public String toString() { return "certificate of " + key; }
        @Override public PublicKey getPublicKey() { return key; }
    }
}
