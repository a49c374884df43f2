/*
 * Manages one AES key in the Android Keystore under the alias UPCOMING_FLIGHTS_ALIAS, creating it
 * on first request and deleting it on demand. Each call opens the keystore afresh, so nothing is
 * cached here. Both methods log failures instead of throwing them.
 */
package unnamed

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import unnamed.AppLogger
import java.security.KeyStore
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object KeystoreKeyManager {

    /**
     * Returns the AES key under UPCOMING_FLIGHTS_ALIAS and creates it on first use, running onCreate
     * first. Any failure is logged and gives null.
     */
    @JvmOverloads
    fun getOrCreateSecretKey(onCreate: () -> Unit = {}): SecretKey? {
        return try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // load(null) must run before AndroidKeyStore can be queried; this keystore takes no
            // file or password.
            keyStore.load(null)

            // Generate a secret key if one doesn't exist
            if (!keyStore.containsAlias("UPCOMING_FLIGHTS_ALIAS")) {
                // onCreate runs before generation, so it still fires if generating the key then
                // fails.
                onCreate()
                val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
                val keySpec = KeyGenParameterSpec.Builder(
                    "UPCOMING_FLIGHTS_ALIAS",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setRandomizedEncryptionRequired(false)
                    .build()
                keyGenerator.init(keySpec)
                keyGenerator.generateKey()
            }
            AppLogger.i("Success getting key")
            // A missing or non-secret entry makes this cast throw, and the catch turns that into a
            // null result.
            keyStore.getKey("UPCOMING_FLIGHTS_ALIAS", null) as SecretKey
        } catch (e: Exception) {
            AppLogger.e("Error getting key: $e")
            null
        }
    }

    fun deleteSecretKey() {
        try {
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            keyStore.load(null)

            // SecureCache is flushed only when a key actually existed; with no key, this method
            // does nothing.
            if (keyStore.containsAlias("UPCOMING_FLIGHTS_ALIAS")) {
                keyStore.deleteEntry("UPCOMING_FLIGHTS_ALIAS")
                // The plain values decrypted with the key go with it.
                SecureCache.getInstance().flushCache()
                AppLogger.i("Encryption key deleted")
            }
        } catch (e: Exception) {
            AppLogger.e("Error getting key for deletion: $e")
        }
    }

}
