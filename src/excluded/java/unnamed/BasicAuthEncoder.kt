package unnamed

import java.nio.charset.Charset

/**
 * Creates the value of Authorization header to use Basic Access Authentication.
 */
object BasicAuthEncoder {

    /**
     * Encodes the Basic Access Authentication header value using a
     * String concatenation for [username] and [password] separated by a colon.
     *
     * @param username the username
     * @param password the password
     * @param charset the charset to be used when converting the String [username]:[password] to bytes
     *
     * @return "Basic " followed by Base64 string
     */
    @JvmStatic
    fun encodeBasicAuth(username: String, password: String, charset: Charset): String {
        // For user "a" and password "b" the input is "a:b", which ASCII-compatible charsets encode
        // to "YTpi".
        val inputString = "$username:$password"
        // The charset determines the bytes for non-ASCII characters, so it changes the encoded
        // result.
        val encodedString = EncodedBytes.encode(inputString, charset).base64()
        return "Basic $encodedString"
    }
}
