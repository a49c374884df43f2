/*
 * Holds one public, non-final static string field named key.
 */
package unnamed;

public final class ConfigKeys {
    public static String key = "s75";
}
