package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * Encrypts stored credentials and customer fields with the key from KeystoreKeyManager and keeps
 * the plain values it has seen in memory until flushCache. Encrypted text is Base64 of a random IV
 * followed by AES/CBC/PKCS7 cipher text.
 */
public class SecureCache {

    private static final String MIGRATED_KEY = "SECURE_CACHE_MIGRATED";
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static final int IV_LENGTH = 16;
    private static SecureCache instance;

    private final Map<String, String> plainByEncrypted = new HashMap<>();

    public static synchronized SecureCache getInstance() {
        if (instance == null) {
            instance = new SecureCache();
        }
        return instance;
    }

    /**
     * True until markMigrated is called: stored values may still be in their older form and are
     * written back encrypted when read.
     */
    public boolean needsMigration() {
        return !AppPreferences.getBoolean(MIGRATED_KEY, false);
    }

    public void markMigrated() {
        AppPreferences.putBoolean(MIGRATED_KEY, true);
    }

    public synchronized void flushCache() {
        plainByEncrypted.clear();
    }

    /**
     * Returns the plain value of a stored entry. With legacy set, a value that does not decrypt is
     * taken as stored in plain text.
     */
    public synchronized String getOrDecrypt(String stored, boolean legacy) throws Exception {
        if (stored == null || stored.isEmpty()) {
            return "";
        }
        String cached = plainByEncrypted.get(stored);
        if (cached != null) {
            return cached;
        }
        String plain;
        try {
            plain = decrypt(stored);
        } catch (Exception e) {
            if (!legacy) {
                throw e;
            }
            plain = stored;
        }
        plainByEncrypted.put(stored, plain);
        return plain;
    }

    /**
     * Drops the cached plain values and returns the encrypted form of value.
     */
    public synchronized String flushAndEncrypt(String value) {
        flushCache();
        if (value == null) {
            return null;
        }
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[IV_LENGTH + body.length];
            System.arraycopy(iv, 0, out, 0, IV_LENGTH);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("Encryption failed", e);
        }
    }

    public String decrypt(String encrypted) throws Exception {
        if (encrypted == null) {
            return null;
        }
        byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
        if (in.length <= IV_LENGTH) {
            throw new IllegalArgumentException("Not an encrypted value");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, IV_LENGTH));
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static SecretKey key() {
        SecretKey key = KeystoreKeyManager.INSTANCE.getOrCreateSecretKey();
        if (key == null) {
            throw new IllegalStateException("No encryption key");
        }
        return key;
    }
}
