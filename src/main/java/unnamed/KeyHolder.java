/*
 * Holds one public, mutable static string, key, with a fixed initial value.
 */
package unnamed;

public final class KeyHolder {
    public static String key = "q67";
}
