/*
 * Joins strings into one byte array, one byte per char.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class StringBytes {
    public static final byte[] concatToBytes(String[] strArr) {
        Intrinsics.checkNotNullParameter(strArr, "strings");
        int iLength = 0;
        for (String str : strArr) {
            iLength += str.length();
        }
        byte[] bArr = new byte[iLength];
        int i = 0;
        for (String str : strArr) {
            int length = str.length();
            for (int i2 = 0; i2 < length; i2++) {
                // The cast keeps only the low 8 bits of each char, so only chars up to 0xFF
                // survive intact. For example, ["ab","c"] gives 3 bytes.
                bArr[i] = (byte) str.charAt(i2);
                i++;
            }
        }
        return bArr;
    }
}
