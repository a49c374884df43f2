package unnamed

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import unnamed.SignatureVerificationResult.Failure
import unnamed.SignatureVerificationResult.Valid

class SignatureVerifier(private val publicKey: PublicKey) {
    /**
     * Verifies the provided [message] against the [signature].
     *
     * @param message The data that was signed.
     * @param signature The signature to validate.
     * @return A [SignatureVerificationResult] instance.
     */
    fun verify(message: ByteArray, signature: ByteArray): SignatureVerificationResult {
        return try {
            // Each call gets a fresh Signature, because an instance keeps state between
            // initVerify, update and verify.
            Signature.getInstance("SHA256withRSA").run {
                initVerify(publicKey)
                update(message)
                // A mismatch returns Invalid; a malformed signature, an unusable key or a missing
                // algorithm becomes its own Failure instead of an exception.
                if (verify(signature)) Valid else Failure.Invalid
            }
        } catch (e: SignatureException) {
            Failure.SignatureFailed(e)
        } catch (e: InvalidKeyException) {
            Failure.InvalidKey(e)
        } catch (e: NoSuchAlgorithmException) {
            Failure.NoSuchAlgorithm(e)
        }
    }
}
