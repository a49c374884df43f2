/*
 * Holds one public, non-final static string key.
 */
package unnamed;

public final class StringConstants3 {
    public static String huKey = "hu";
}
