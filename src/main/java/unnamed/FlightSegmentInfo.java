/*
 * Record of ten numeric values in final fields, read through plain getters. It also has a static
 * character transform that shares one lazily built key table across calls.
 */
package unnamed;

public class FlightSegmentInfo {
    public static char[] decodeTable;
    public final int code;
    public final int count;
    public final int index;
    public final float scale;
    public final float offset;
    public final int flags;
    public final long startMillis;
    public final long endMillis;
    public final long durationMillis;
    public final float ratio;

    /**
     * The parameter order differs from the field order: startMillis comes second here, so check
     * positions when calling.
     */
    public FlightSegmentInfo(int code, long startMillis, int count, int index, float scale, float offset, int flags, long endMillis, long durationMillis, float ratio) {
        this.code = code;
        this.count = count;
        this.index = index;
        this.scale = scale;
        this.offset = offset;
        this.flags = flags;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.durationMillis = durationMillis;
        this.ratio = ratio;
    }

    public static String xorDecode(String data) {
        // The key table is built once and shared by all later calls
        if(decodeTable == null) {
            decodeTable = new char['\u7fff'];
            int r = 3;

            for(int x = 0; x < 32767; ++x) {
                // The modulus keeps r within 0..62 at every step, so every key character is in
                // that range and the sum cannot overflow.
                r = (r + (r ^ x) + 8) % 63;
                decodeTable[x] = (char)r;
            }
        }

        // An input longer than the 32767-entry table makes the loop index past the table and throw
        // ArrayIndexOutOfBoundsException. An empty input returns an empty string.
        char[] c = new char[data.length()];
        char[] oc = data.toCharArray();

        for(int x = 0; x < data.length(); ++x) {
            char xorValue = decodeTable[x];
            // c[x] starts at zero, so each output character is the input character XORed with the
            // key at the same position. Applying the transform twice restores the input.
            c[x] = (char)(c[x] + (oc[x] ^ xorValue));
        }

        return new String(c);
    }

    public long getStartMillis() {
        return this.startMillis;
    }

    public int getCode() {
        return this.code;
    }

    public float getOffset() {
        return this.offset;
    }

    public float getScale() {
        return this.scale;
    }

    public int getIndex() {
        return this.index;
    }

    public int getFlags() {
        return this.flags;
    }

    public long getEndMillis() {
        return this.endMillis;
    }

    public float getRatio() {
        return this.ratio;
    }

    public long getDurationMillis() {
        return this.durationMillis;
    }
}
