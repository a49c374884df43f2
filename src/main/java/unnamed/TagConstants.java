/*
 * Holds a single public, mutable static string named tag.
 */
package unnamed;

public final class TagConstants {
    public static String tag = "hu";
}
