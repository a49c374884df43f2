/*
 * Holds one public static, non-final string field named key.
 */
package unnamed;

public final class StringConstants {
    public static String key = "zj3";
}
