package unnamed;

/**
 * Encrypts strings with SecureCache (the keystore's AES key). Encrypting null gives null, and
 * decrypting null or an empty value gives "".
 */
public class SecureStringEncryptor implements StringEncryptor<String> {

    @Override
    public String encrypt(String value) {
        return SecureCache.getInstance().flushAndEncrypt(value);
    }

    @Override
    public String decrypt(String value) {
        try {
            return SecureCache.getInstance().getOrDecrypt(value, false);
        } catch (Exception e) {
            throw new IllegalStateException("Decryption failed", e);
        }
    }
}
