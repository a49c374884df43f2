package unnamed;

import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * The Sha256Hasher class is designed to handle operations related to generating
 * SHA-256 cryptographic hash values and base64 encoding. It includes methods for
 * hashing a string, generating a nonce, converting a string to ASCII-encoded byte
 * array, and encoding byte arrays to base64 strings. The SHA-256 hash operation
 * is implemented using the MessageDigest algorithm class.
 */
public class Sha256Hasher {

    public static final String TAG = "o9";

    /**
     * Hashes the given string using SHA-256 algorithm.
     *
     * @param output the string to be hashed.
     * @return the base64 encoded hash of the input string.
     */
    public String hashString(@NonNull String output) {

        // US-ASCII turns non-ASCII characters into '?', so inputs that differ only there hash
        // alike.
        byte[] temp = toAsciiBytes(output);
        byte[] encodedBytes = sha256(temp);

        return encodeBase64(encodedBytes);
    }

    /**
     * Generates a Base64-encoded nonce.
     *
     * @return A Base64-encoded string representing a 32-byte nonce.
     */
    public String generateNonce() {

        SecureRandom sr = new SecureRandom();
        // 32 random bytes encode to 43 characters without padding.
        byte[] randomBytes = new byte[32];
        sr.nextBytes(randomBytes);

        return Base64.encodeToString(randomBytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Converts the provided string into a byte array using US-ASCII encoding.
     *
     * @param input The input string to be converted into a byte array.
     * @return A byte array representation of the input string encoded in US-ASCII.
     */
    public byte[] toAsciiBytes(String input) {
        return input.getBytes(StandardCharsets.US_ASCII);
    }

    public final String encodeBase64(byte[] bytes) {
        // The URL-safe alphabet uses '-' and '_', with no padding or line breaks. A 32-byte digest
        // gives 43 characters.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    /**
     * Calculates the SHA-256 hash of the provided byte array and returns the resulting hash bytes.
     *
     * @param signature the byte array to be hashed
     * @return the resulting hash bytes
     * @throws IllegalStateException if the SHA-256 algorithm is not available
     */
    public byte[] sha256(byte[] signature) {

        try {
            // A new digest is created per call, so no state is kept between calls or threads.
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            md.update(signature, 0, signature.length);

            return md.digest();
        } catch (NoSuchAlgorithmException e) {
            Log.e(TAG, "Failed to get SHA-256 signature", e);
            // Java platforms must provide SHA-256, so this is not expected. The error is logged,
            // then rethrown unchecked.
            throw new IllegalStateException("Failed to get SHA-256 signature", e);
        }
    }
}
