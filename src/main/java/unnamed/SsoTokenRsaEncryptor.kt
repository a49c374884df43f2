/*
 * Encrypts a string with an RSA public key parsed from X.509-encoded bytes and returns the
 * ciphertext as hex, while decryption is refused. The input's UTF-8 bytes are encrypted block by
 * block and the results concatenated.
 */
package unnamed

import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

class SsoTokenRsaEncryptor : Encryptor<String> {
    private val keyBytes: ByteArray = ByteArray(0)

    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun loadPublicKey(): PublicKey {
        val publicSpec = X509EncodedKeySpec(keyBytes)
        val keyFactory = KeyFactory.getInstance(RSA_ALGORITHM)
        return keyFactory.generatePublic(publicSpec)
    }

    // RSA can only encrypt short inputs, so the bytes are encrypted in blocks of 50
    private fun encryptChunked(string: String, cipher: Cipher): ByteArray {
        // Example: a 120-byte input splits into 50, 50 and 20 bytes; with a 2048-bit key each
        // PKCS#1 block yields 256 bytes, giving 768 bytes or 1536 hex characters. An empty input
        // yields no blocks.
        var encryptedBytes = ByteArray(0)
        string.encodeToByteArray().toList().chunked(50) { sectionedBytes ->
            encryptedBytes += cipher.doFinal(sectionedBytes.toByteArray())
        }
        return encryptedBytes
    }

    override fun decrypt(sensitiveDataHolder: String): String {
        throw UnsupportedOperationException("SsoTokenRsaEncryptor cannot be used for decryption")
    }

    @OptIn(ExperimentalStdlibApi::class)
    override fun encrypt(string: String): String {
        try {
            // A new cipher is created on each call, and any failure is logged and rethrown as
            // IllegalStateException.
            val cipher = Cipher.getInstance(RSA_ECB_PKCS1_PADDING)
            cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey())

            return encryptChunked(string, cipher).toHexString()
        } catch (exception: Exception) {
            AppLogger.error(exception)
            throw IllegalStateException("Encryption failed", exception)
        }
    }

    companion object {
        private const val RSA_ALGORITHM = "RSA"
        private const val RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding"
    }
}
