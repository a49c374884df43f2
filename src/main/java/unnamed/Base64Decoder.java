/*
 * Turns standard Base64 text (A–Z, a–z, 0–9, '+', '/', with '=' padding) back into bytes; all
 * decode overloads end in the char-range version.
 */
package unnamed;

/**
 * Decodes standard Base64 data.
 */
public class Base64Decoder {

    /**
     * Filled by the static block below so that index n holds the character for the 6-bit value n.
     */
    public static char[] encodeTable = new char[64];

    static {
        char c = 'A';
        int g = 0;
        while (c <= 'Z') {
            encodeTable[g++] = c;
            c++;
        }
        c = 'a';
        while (c <= 'z') {
            encodeTable[g++] = c;
            c++;
        }
        c = '0';
        while (c <= '9') {
            encodeTable[g++] = c;
            c++;
        }
        encodeTable[g++] = '+';
        encodeTable[g++] = '/';
    }

    public static byte[] decodeTable;

    static {
        // Reverse lookup for ASCII: each alphabet character maps to its value, and every other
        // code, '=' included, stays -1.
        decodeTable = new byte[128];
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 0; i < 64; i++) {
            decodeTable[encodeTable[i]] = (byte) i;
        }
    }

    public static byte[] decode(String encoded) {
        return decode(encoded.toCharArray());
    }

    public static byte[] decode(char[] encoded) {
        return decode(encoded, 0, encoded.length);
    }

    public static byte[] decode(char[] encoded, int offset, int len) {
        if (len % 4 != 0) {
            throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
        }
        while ((len > 0) && (encoded[offset + len - 1] == '=')) {
            len--;
        }
        // Each 4 characters carry 3 bytes. Example: 8 characters ending in '==' leave len 6, so
        // olen is 6 * 3 / 4 = 4; the second group reads only 2 characters, treats the rest as 'A'
        // (value 0) and writes just one byte.
        int olen = len * 3 / 4;
        byte[] out = new byte[olen];
        int eIx = offset, oIx = 0, end = offset + len;
        while (eIx < end) {
            char i0 = encoded[eIx++];
            char i1 = encoded[eIx++];
            char i2 = eIx < end ? encoded[eIx++] : 'A';
            char i3 = eIx < end ? encoded[eIx++] : 'A';
            // Characters above 127 are rejected here because they would index past decodeTable.
            if ((i0 > 127) || (i1 > 127) || (i2 > 127) || (i3 > 127)) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            byte b0 = decodeTable[i0];
            byte b1 = decodeTable[i1];
            byte b2 = decodeTable[i2];
            byte b3 = decodeTable[i3];
            // -1 marks a character outside the alphabet, such as '=' in the middle of the data.
            if ((b0 < 0) || (b1 < 0) || (b2 < 0) || (b3 < 0)) {
                throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
            }
            int o0 = (b0 << 2) | (b1 >>> 4);
            int o1 = ((b1 & 0xf) << 4) | (b2 >>> 2);
            int o2 = ((b2 & 3) << 6) | b3;
            out[oIx++] = (byte) o0;
            if (oIx < olen) {
                out[oIx++] = (byte) o1;
            }
            if (oIx < olen) {
                out[oIx++] = (byte) o2;
            }
        }
        return out;
    }
}
