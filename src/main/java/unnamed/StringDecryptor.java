/*
 * Turns an encoded string into text by combining each char with a shared key table. Token requests
 * and setup are passed on to an external security class.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;

@SuppressLint({"Registered"})
public class StringDecryptor {
    public static char[] key = null;

    public static String decodeString(String str) {
        // The key table is built on first use and kept in the static field for later calls. Each
        // entry depends on the previous one and is reduced mod 63, so every value lies from 0 to
        // 62.
        if (key == null) {
            key = new char[32767];
            int i2 = 3;
            for (int i3 = 0; i3 < 32767; i3++) {
                i2 = ((i2 + (i3 ^ i2)) + 37) % 63;
                key[i3] = (char) i2;
            }
        }
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i4 = 0; i4 < str.length(); i4++) {
            char[] cArr2 = key;
            // cArr starts zeroed, so each output char is the input char XORed with the key entry
            // at the same index.
            cArr[i4] = (char) (cArr[i4] + (((char) charArray[i4]) ^ cArr2[i4]));
        }
        return new String(cArr);
    }

    // Falls back to decodeString when the external call throws or returns null.
    public static synchronized String getToken() {
        String token;
        try {
            token = com.lormeto.cyfsecurity.b.u();
        } catch (Throwable unused) {
            return decodeString("");
        }
        return token == null ? decodeString("") : token;
    }

    public static synchronized void initSecurity(@NonNull Application application, @NonNull String str) {
        com.lormeto.cyfsecurity.b.w(application, str);
    }

    public interface Callbacks {
    }
}
