/*
 * Each dot-separated token becomes one int, and compareTo walks both int arrays together, padding
 * the shorter with zeros and returning at the first part that differs.
 */
package unnamed;

/**
 * A dotted version name such as "12.3.1", compared part by part as numbers. Missing parts, and
 * parts with no leading digits, count as 0.
 */
public class RequiredVersion implements Comparable<RequiredVersion> {

    private final int[] parts;

    private RequiredVersion(int[] parts) {
        this.parts = parts;
    }

    public static RequiredVersion parse(String version) {
        // A null version yields no parts, so it compares equal to "0" or "0.0".
        String[] tokens = version == null ? new String[0] : version.trim().split("\\.");
        int[] parts = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            // Keeps only the leading digits, so "3beta" gives 3; a digit run beyond the int range
            // makes parseInt throw NumberFormatException.
            String digits = tokens[i].trim().replaceAll("^(\\d*).*$", "$1");
            parts[i] = digits.isEmpty() ? 0 : Integer.parseInt(digits);
        }
        return new RequiredVersion(parts);
    }

    @Override
    public int compareTo(RequiredVersion other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            // For "2.10" against "2.9.5", index 0 ties at 2 and index 1 gives 10 against 9, so the
            // result is positive.
            if (mine != theirs) {
                return Integer.compare(mine, theirs);
            }
        }
        return 0;
    }
}
