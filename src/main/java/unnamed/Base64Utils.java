/*
 * Converts strings to and from Base64 with android.util.Base64 flags 0 (DEFAULT), using the
 * platform default charset for the bytes.
 */
package unnamed;

import android.util.Base64;

public class Base64Utils {
	public static String decodeBase64(String base64) {
		byte[] decoded = Base64.decode(base64, 0);
		return new String(decoded);
	}

	public static String encodeBase64(String clearText) {
		return Base64.encodeToString(clearText.getBytes(), 0);
	}
}
