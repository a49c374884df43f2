/*
 * Single mutable static text field, initially empty, that callers may reassign.
 */
package unnamed;

public final class PlaceholderText {
    public static String text = "";
}
