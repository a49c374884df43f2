/*
 * Holds a single public static string, KEY, that is not final.
 */
package unnamed;

public final class KeyConstants {
    public static String KEY = "c9";
}
