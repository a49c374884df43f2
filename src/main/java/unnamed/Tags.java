/*
 * Holds one public mutable static string, defaultTag.
 */
package unnamed;

public final class Tags {
    public static String defaultTag = "n30";
}
