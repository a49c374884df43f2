/*
 * Two string transforms: an XOR against a character table built lazily on first use, and a
 * run-length encoding.
 */
package unnamed;

public class StringCodec {

    public static char[] keyTable = null;

    public static String xorWithKeyTable(String input) {
        int h = 3;
        // The table is filled once from a fixed recurrence and then reused by every later call.
        if (keyTable == null) {
            keyTable = new char[0x7FFF];

            for (int i = 0; i < 0x7FFF; i++) {
                h = (h + (h ^ i) + 54) % 63;
                keyTable[i] = (char) h;
            }
        }

        char[] result = new char[input.length()];
        char[] src = input.toCharArray();

        for (int j = 0; j < input.length(); j++) {
            // XOR with the same table entry undoes itself, so applying the method twice returns
            // the original input.
            result[j] += (char) (src[j] ^ keyTable[j]);
        }
        return new String(result);
    }

    public static String runLengthEncode(String str) {
        int len = str.length();
        StringBuilder out = new StringBuilder();

        int i = 0;
        while (i < len) {
            char c = str.charAt(i++);
            int cnt = 1;

            while (i < len && c == str.charAt(i)) {
                cnt++;
                i++;
            }

            // A count is written only for runs longer than one, before the character: "aaab"
            // becomes "3ab".
            if (cnt > 1) out.append(String.valueOf(cnt));
            out.append(c);
        }
        return out.toString();
    }
}
