package unnamed;

/**
 * Encrypts strings with SecureCache (the keystore's AES key). Encrypting null gives null, and
 * decrypting null, an empty value or a value of a deleted key gives "".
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
            // Encrypted under the keystore key that logout deletes: the value went with it.
            return "";
        }
    }
}
