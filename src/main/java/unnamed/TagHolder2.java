/*
 * Holds one public, mutable static string, tag, with a fixed initial value.
 */
package unnamed;

public final class TagHolder2 {
    public static String tag = "r54";
}
